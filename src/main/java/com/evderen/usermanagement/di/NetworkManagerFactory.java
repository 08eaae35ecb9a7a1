package com.evderen.usermanagement.di;

import com.evderen.usermanagement.data.api.UserNetworkManager;
import com.evderen.usermanagement.repository.AccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory implementation to create an instance of {@link UserNetworkManager} for
 * provision to other items for "injection".
 */
public final class NetworkManagerFactory implements Provider {

    /**
     * The module is held for the factory's lifetime and used on every call.
     */
    private final AppModule module;
    private final Provider<AccountRepository> managerProvider;

    public NetworkManagerFactory(AppModule module, Provider<AccountRepository> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static NetworkManagerFactory create(AppModule module, Provider<AccountRepository> managerProvider) {
        return new NetworkManagerFactory(module, managerProvider);
    }

    /**
     * A null result from createUserNetworkManager fails here with the Dagger message.
     */
    public static UserNetworkManager provideNetworkManager(AppModule module, AccountRepository manager) {
        return Preconditions.checkNotNull(module.createUserNetworkManager(manager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Provides an instance of {@link UserNetworkManager} for the application.
     *
     * @return An instance of {@link UserNetworkManager}
     */
    @Override
    public UserNetworkManager get() {
        // Every call pulls a repository from managerProvider and creates a new network manager;
        // nothing is cached.
        return provideNetworkManager(module, managerProvider.get());
    }
}
