/*
 * Declares the member injector for CustomListFragment. Its Builder is the factory that makes an
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.customList.CustomListFragment;

import dagger.android.AndroidInjector;

/**
 * Injects CustomListFragment; ShareComponent implements it and its Builder.
 */
public interface CustomListFragmentSubcomponent extends AndroidInjector<CustomListFragment> {
    interface Builder extends AndroidInjector.Factory<CustomListFragment> {
    }
}
