/*
 * Declares the member injector for EditAccountFragment. Its Builder is the factory that makes an
 * injector for a given fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.editAccount.EditAccountFragment;

import dagger.android.AndroidInjector;

/**
 * Injects EditAccountFragment; ShareComponent implements it and its Builder.
 */
public interface EditAccountFragmentSubcomponent extends AndroidInjector<EditAccountFragment> {
    interface Builder extends AndroidInjector.Factory<EditAccountFragment> {
    }
}
