/*
 * Injector type for SelectExtensionActivity members; the nested Builder, an
 * AndroidInjector.Factory, creates one injector for each SelectExtensionActivity instance passed
 * in.
 */
package com.evderen.share.di.module;

import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionActivity;

import dagger.android.AndroidInjector;

/**
 * Injects SelectExtensionActivity; ShareComponent implements it and its Builder.
 */
public interface SelectExtensionActivitySubcomponent extends AndroidInjector<SelectExtensionActivity> {
    interface Builder extends AndroidInjector.Factory<SelectExtensionActivity> {
    }
}
