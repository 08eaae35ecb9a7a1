/*
 * Injector type for SortedFilesFragment members; its Builder, an AndroidInjector.Factory, creates
 * the injector for one fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.sortedFiles.SortedFilesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SortedFilesFragment; ShareComponent implements it and its Builder.
 */
public interface SortedFilesFragmentSubcomponent extends AndroidInjector<SortedFilesFragment> {
    interface Builder extends AndroidInjector.Factory<SortedFilesFragment> {
    }
}
