/*
 * Injector type for UploadSheetFragment members; its Builder, an AndroidInjector.Factory, creates
 * one injector per UploadSheetFragment instance it is given.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.options.detail.UploadSheetFragment;

import dagger.android.AndroidInjector;

/**
 * Injects UploadSheetFragment; ShareComponent implements it and its Builder.
 */
public interface ProfileDetailFragmentSubcomponent extends AndroidInjector<UploadSheetFragment> {
    interface Builder extends AndroidInjector.Factory<UploadSheetFragment> {
    }
}
