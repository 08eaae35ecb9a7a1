/*
 * Injector type for SortDialogFragment members; its Builder, an AndroidInjector.Factory, creates
 * the injector for one dialog fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.search.sort.SortDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SortDialogFragment; ShareComponent implements it and its Builder.
 */
public interface SearchSortFragmentSubcomponent extends AndroidInjector<SortDialogFragment> {
    interface Builder extends AndroidInjector.Factory<SortDialogFragment> {
    }
}
