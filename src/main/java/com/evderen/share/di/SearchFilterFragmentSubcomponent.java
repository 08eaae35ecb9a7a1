/*
 * Injector type for SearchFilterFragment members; its Builder, an AndroidInjector.Factory, creates
 * the injector for one fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.search.filter.SearchFilterFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SearchFilterFragment; ShareComponent implements it and its Builder.
 */
public interface SearchFilterFragmentSubcomponent extends AndroidInjector<SearchFilterFragment> {
    interface Builder extends AndroidInjector.Factory<SearchFilterFragment> {
    }
}
