/*
 * Declares the member injector for CategoriesFragment. Its Builder is the factory that makes one
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.categories.CategoriesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects CategoriesFragment; ShareComponent implements it and its Builder.
 */
public interface CategoriesFragmentSubcomponent extends AndroidInjector<CategoriesFragment> {
    interface Builder extends AndroidInjector.Factory<CategoriesFragment> {
    }
}
