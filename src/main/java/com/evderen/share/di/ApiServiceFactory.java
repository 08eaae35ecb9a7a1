/*
 * Supplies the ShareService. Each get call takes an OkHttpClient from its provider and passes it
 * through the static provide method to NetworkModule.provideApiService, so provide can also be
 * called directly with a client.
 */
package com.evderen.share.di;

import com.evderen.share.injection.api.ShareService;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the file API service through NetworkModule.
 */
public final class ApiServiceFactory implements Provider {
    private final NetworkModule module;

    private final Provider<OkHttpClient> clientProvider;

    public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiServiceFactory(module, clientProvider);
    }

    public static ShareService provide(NetworkModule module, OkHttpClient client) {
        // A null from the module throws a NullPointerException with this message, so no null
        // service reaches the classes that depend on it.
        return Preconditions.checkNotNull(module.provideApiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ShareService get() {
        return provide(module, clientProvider.get());
    }
}
