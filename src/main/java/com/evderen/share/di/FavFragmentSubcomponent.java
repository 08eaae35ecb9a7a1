/*
 * Declares the member injector for FavFragment. Its Builder is the factory that makes an injector
 * for each fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.favourite.FavFragment;

import dagger.android.AndroidInjector;

/**
 * Injects FavFragment; ShareComponent implements it and its Builder.
 */
public interface FavFragmentSubcomponent extends AndroidInjector<FavFragment> {
    interface Builder extends AndroidInjector.Factory<FavFragment> {
    }
}
