/*
 * Injector type for UploadFragment members; its Builder, an AndroidInjector.Factory, makes one
 * injector per fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.options.UploadFragment;

import dagger.android.AndroidInjector;

/**
 * Injects UploadFragment; ShareComponent implements it and its Builder.
 */
public interface ProfileSectionFragmentSubcomponent extends AndroidInjector<UploadFragment> {
    interface Builder extends AndroidInjector.Factory<UploadFragment> {
    }
}
