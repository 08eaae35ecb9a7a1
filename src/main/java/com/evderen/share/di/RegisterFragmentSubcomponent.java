/*
 * Injector type for RegisterFragment members; its Builder, an AndroidInjector.Factory, creates the
 * injector for one fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.identity.register.RegisterFragment;

import dagger.android.AndroidInjector;

/**
 * Injects RegisterFragment; ShareComponent implements it and its Builder.
 */
public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
    interface Builder extends AndroidInjector.Factory<RegisterFragment> {
    }
}
