/*
 * Injector type for TopUploadersFragment members; its Builder, an AndroidInjector.Factory, creates
 * one injector for each fragment instance it receives.
 */
package com.evderen.share.di;

import com.evderen.share.ui.home.topUploaders.TopUploadersFragment;

import dagger.android.AndroidInjector;

/**
 * Injects TopUploadersFragment; ShareComponent implements it and its Builder.
 */
public interface TopUploadersFragmentSubcomponent extends AndroidInjector<TopUploadersFragment> {
    interface Builder extends AndroidInjector.Factory<TopUploadersFragment> {
    }
}
