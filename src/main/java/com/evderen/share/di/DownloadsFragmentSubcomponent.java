/*
 * Declares the member injector for DownloadsFragment. Its Builder is the factory that makes one
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DownloadsFragment; ShareComponent implements it and its Builder.
 */
public interface DownloadsFragmentSubcomponent extends AndroidInjector<DownloadsFragment> {
    interface Builder extends AndroidInjector.Factory<DownloadsFragment> {
    }
}
