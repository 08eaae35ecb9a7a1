/*
 * Injector type for ProfileFragment members; its Builder, an AndroidInjector.Factory, makes one
 * injector per fragment instance.
 */
package com.evderen.share.di.module;

import com.evderen.share.ui.profile.ProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Injects ProfileFragment; ShareComponent implements it and its Builder.
 */
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileFragment> {
    }
}
