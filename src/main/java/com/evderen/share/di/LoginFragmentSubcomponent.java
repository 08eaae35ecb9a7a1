/*
 * Injector type for LoginFragment members; its Builder is the AndroidInjector.Factory that makes
 * an injector per fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.identity.login.LoginFragment;

import dagger.android.AndroidInjector;

/**
 * Injects LoginFragment; ShareComponent implements it and its Builder.
 */
public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    interface Builder extends AndroidInjector.Factory<LoginFragment> {
    }
}
