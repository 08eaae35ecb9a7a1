/*
 * Supplies the application context. Both get and the static provide read it from the AppModule on
 * each call, with no caching here. A null from the module throws a NullPointerException with the
 * message below.
 */
package com.evderen.share.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the application context held by AppModule.
 */
public final class ContextFactory implements Provider {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provide(AppModule module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
