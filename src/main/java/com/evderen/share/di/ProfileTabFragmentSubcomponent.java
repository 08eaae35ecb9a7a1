/*
 * Injector type for DownloadContainerFragment members; the nested Builder, an
 * AndroidInjector.Factory, creates one injector for each DownloadContainerFragment instance passed
 * in.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.downloadcontainer.DownloadContainerFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DownloadContainerFragment; ShareComponent implements it and its Builder.
 */
public interface ProfileTabFragmentSubcomponent extends AndroidInjector<DownloadContainerFragment> {
    interface Builder extends AndroidInjector.Factory<DownloadContainerFragment> {
    }
}
