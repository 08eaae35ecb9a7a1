/*
 * Supplies AppPreferences from AppModule.providePrefsManager; get() forwards to the static
 * provide, which turns a null result into a NullPointerException.
 */
package com.evderen.share.di;

import com.evderen.share.helpers.AppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides AppPreferences through AppModule.
 */
public final class PreferenceStoreFactory implements Provider {
    private final AppModule module;

    public PreferenceStoreFactory(AppModule module) {
        this.module = module;
    }

    public static PreferenceStoreFactory create(AppModule module) {
        return new PreferenceStoreFactory(module);
    }

    public static AppPreferences provide(AppModule module) {
        return Preconditions.checkNotNull(module.providePrefsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppPreferences get() {
        // With no dependencies, each call is a single module call; nothing is kept between calls.
        return provide(module);
    }
}
