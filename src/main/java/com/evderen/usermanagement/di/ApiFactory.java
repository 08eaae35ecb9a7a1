package com.evderen.usermanagement.di;

import com.evderen.usermanagement.data.api.UserApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory implementation to create an instance of {@link UserApi} for provision
 * to other items for "injection".
 */
public final class ApiFactory implements Provider {

    private final AppModule module;

    public ApiFactory(AppModule module) {
        this.module = module;
    }

    public static ApiFactory create(AppModule module) {
        return new ApiFactory(module);
    }

    /**
     * A null result from createUserManagementApi fails here with the Dagger message.
     */
    public static UserApi provideApi(AppModule module) {
        return Preconditions.checkNotNull(module.createUserManagementApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Provides an instance of {@link UserApi} for the application.
     *
     * @return An instance of {@link UserApi}
     */
    @Override
    public UserApi get() {
        // Every call asks the module for a new UserApi instance.
        return provideApi(module);
    }
}
