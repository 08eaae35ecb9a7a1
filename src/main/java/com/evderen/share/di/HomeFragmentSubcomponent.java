/*
 * Injector type for HomeFragment members; its Builder, an AndroidInjector.Factory, makes one
 * injector per fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.home.HomeFragment;

import dagger.android.AndroidInjector;

/**
 * Injects HomeFragment; ShareComponent implements it and its Builder.
 */
public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
