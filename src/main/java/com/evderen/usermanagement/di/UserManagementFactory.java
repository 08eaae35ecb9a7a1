/*
 * Dagger provider that builds UserManagement from a Context, ClientInformation and
 * UserNetworkManager by delegating to the module's createUserManagement. The factories in this
 * package form a chain: a network manager is made from an AccountRepository, which is made from a
 * UserApi. One get here can therefore resolve several factories in turn. A null from the module
 * fails the Preconditions check with Dagger's message and is never returned.
 */
package com.evderen.usermanagement.di;

import android.content.Context;

import com.evderen.usermanagement.UserManagement;
import com.evderen.usermanagement.data.api.UserNetworkManager;
import com.evderen.usermanagement.data.model.ClientInformation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory implementation to create an instance of {@link UserManagement} for
 * provision to other items for "injection".
 */
public final class UserManagementFactory implements Provider {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ClientInformation> modelProvider;
    private final Provider<UserNetworkManager> networkManagerProvider;

    public UserManagementFactory(AppModule module, Provider<Context> contextProvider,
                                 Provider<ClientInformation> modelProvider,
                                 Provider<UserNetworkManager> networkManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static UserManagementFactory create(AppModule module, Provider<Context> contextProvider,
        Provider<ClientInformation> modelProvider, Provider<UserNetworkManager> networkManagerProvider) {
        return new UserManagementFactory(module, contextProvider, modelProvider, networkManagerProvider);
    }

    public static UserManagement provideUserManagement(AppModule module, Context context, ClientInformation model, UserNetworkManager networkManager) {
        return Preconditions.checkNotNull(module.createUserManagement(context, model, networkManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Provides an instance of {@link UserManagement} for the application.
     *
     * @return An instance of {@link UserManagement}
     */
    @Override
    public UserManagement get() {
        // Each call resolves all three dependencies again. Whether the same UserManagement comes
        // back depends on the providers and module, not on this class.
        return provideUserManagement(module, contextProvider.get(), modelProvider.get(), networkManagerProvider.get());
    }
}
