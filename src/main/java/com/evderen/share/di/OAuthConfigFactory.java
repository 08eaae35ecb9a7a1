/*
 * Supplies ClientInformation by delegating each get() to the static provide, which asks
 * OAuthConfigModule and throws a NullPointerException if the module returns null.
 */
package com.evderen.share.di;

import com.evderen.usermanagement.data.model.ClientInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link ClientInformation} through OAuthConfigModule.
 */
public final class OAuthConfigFactory implements Factory<ClientInformation> {
    private final OAuthConfigModule module;

    public OAuthConfigFactory(OAuthConfigModule module) {
        this.module = module;
    }

    public static OAuthConfigFactory create(OAuthConfigModule module) {
        return new OAuthConfigFactory(module);
    }

    public static ClientInformation provide(OAuthConfigModule module) {
        return Preconditions.checkNotNull(module.provideClientInformation(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ClientInformation get() {
        // Each call yields a new ClientInformation, as the module constructs one on every call.
        return provide(module);
    }
}
