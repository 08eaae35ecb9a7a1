/*
 * Yields the BrowseService that NetworkModule's provideCachedApiService builds from a Context;
 * get() fetches the Context from its provider and passes it to the static provide.
 */
package com.evderen.share.di;

import android.content.Context;
import com.evderen.share.injection.api.BrowseService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the cached browse service through NetworkModule.
 */
public final class LocalStorageFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public LocalStorageFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LocalStorageFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new LocalStorageFactory(module, contextProvider);
    }

    public static BrowseService provide(NetworkModule module, Context context) {
        // A null from the module becomes a NullPointerException with this message rather than a
        // null service.
        return Preconditions.checkNotNull(module.provideCachedApiService(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BrowseService get() {
        // This class keeps no instance between calls; each call reaches the module again.
        return provide(module, contextProvider.get());
    }
}
