/*
 * Injector type for SearchFragment members; its Builder, an AndroidInjector.Factory, makes one
 * injector per fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.search.SearchFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SearchFragment; ShareComponent implements it and its Builder.
 */
public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    interface Builder extends AndroidInjector.Factory<SearchFragment> {
    }
}
