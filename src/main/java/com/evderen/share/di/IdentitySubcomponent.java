/*
 * Injector type for IdentitiyActivity; the nested Builder, an AndroidInjector.Factory, yields one
 * injector for each activity instance passed in.
 */
package com.evderen.share.di;

import com.evderen.share.ui.identity.IdentitiyActivity;

import dagger.android.AndroidInjector;

/**
 * Injects IdentitiyActivity; ShareComponent implements it and its Builder.
 */
public interface IdentitySubcomponent extends AndroidInjector<IdentitiyActivity> {
    interface Builder extends AndroidInjector.Factory<IdentitiyActivity> {
    }
}
