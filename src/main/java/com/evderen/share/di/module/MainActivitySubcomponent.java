/*
 * Injector type for MainActivity members; its Builder, an AndroidInjector.Factory, makes one
 * injector per activity instance.
 */
package com.evderen.share.di.module;

import com.evderen.share.ui.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injects MainActivity; ShareComponent implements it and its Builder.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
