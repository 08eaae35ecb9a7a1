/*
 * Injector type for SelectCategoryActivity members; the nested Builder, an
 * AndroidInjector.Factory, creates one injector for each SelectCategoryActivity instance passed
 * in.
 */
package com.evderen.share.di.module;

import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryActivity;

import dagger.android.AndroidInjector;

/**
 * Injects SelectCategoryActivity; ShareComponent implements it and its Builder.
 */
public interface SelectCategoryActivitySubcomponent extends AndroidInjector<SelectCategoryActivity> {
    interface Builder extends AndroidInjector.Factory<SelectCategoryActivity> {
    }
}
