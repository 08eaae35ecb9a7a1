/*
 * Turns AppPreferences into a ContextStringHelper through PreferencesModule.providePreferences:
 * get() takes the preferences from their provider and hands them to the static provide.
 */
package com.evderen.share.di;

import com.evderen.share.helpers.AppPreferences;
import com.evderen.share.utilities.ContextStringHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the preferences as ContextStringHelper through PreferencesModule.
 */
public final class UtilityFactory implements Provider {
    private final PreferencesModule module;

    private final Provider<AppPreferences> preferencesProvider;

    public UtilityFactory(PreferencesModule module, Provider<AppPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static UtilityFactory create(PreferencesModule module, Provider<AppPreferences> preferencesProvider) {
        return new UtilityFactory(module, preferencesProvider);
    }

    public static ContextStringHelper provide(PreferencesModule module, AppPreferences preferences) {
        // A null from the module raises a NullPointerException with this message, so a
        // ContextStringHelper is never returned as null.
        return Preconditions.checkNotNull(module.providePreferences(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContextStringHelper get() {
        // The preferences provider is asked on every call; this class holds no result.
        return provide(module, preferencesProvider.get());
    }
}
