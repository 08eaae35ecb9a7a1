/*
 * Injector type for SubCategoriesFragment members; its Builder, an AndroidInjector.Factory,
 * creates one injector for each fragment instance it receives.
 */
package com.evderen.share.di;

import com.evderen.share.ui.categories.subCategories.SubCategoriesFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SubCategoriesFragment; ShareComponent implements it and its Builder.
 */
public interface SubCategoriesFragmentSubcomponent extends AndroidInjector<SubCategoriesFragment> {
    interface Builder extends AndroidInjector.Factory<SubCategoriesFragment> {
    }
}
