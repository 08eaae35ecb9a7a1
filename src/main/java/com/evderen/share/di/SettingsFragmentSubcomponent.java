/*
 * Injector type for SettingsFragment members; its Builder, an AndroidInjector.Factory, creates the
 * injector for one fragment instance.
 */
package com.evderen.share.di;

import com.evderen.share.ui.profile.settings.SettingsFragment;

import dagger.android.AndroidInjector;

/**
 * Injects SettingsFragment; ShareComponent implements it and its Builder.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    interface Builder extends AndroidInjector.Factory<SettingsFragment> {
    }
}
