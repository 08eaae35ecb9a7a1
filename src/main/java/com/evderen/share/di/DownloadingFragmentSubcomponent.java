/*
 * Declares the member injector for DownloadingFragment. Its Builder is the factory that makes one
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DownloadingFragment; ShareComponent implements it and its Builder.
 */
public interface DownloadingFragmentSubcomponent extends AndroidInjector<DownloadingFragment> {
    interface Builder extends AndroidInjector.Factory<DownloadingFragment> {
    }
}
