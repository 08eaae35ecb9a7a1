package com.evderen.usermanagement.di;

import com.evderen.usermanagement.UserManagement;
import com.evderen.usermanagement.mapping.AuthInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory implementation to create an instance of {@link AuthInterceptor} for
 * provision to other items for "injection".
 */
public final class InteractorFactory implements Provider {

    private final AppModule module;
    private final Provider<UserManagement> userManagementProvider;

    public InteractorFactory(AppModule module, Provider<UserManagement> userManagementProvider) {
        this.module = module;
        this.userManagementProvider = userManagementProvider;
    }

    public static InteractorFactory create(AppModule module, Provider<UserManagement> userManagementProvider) {
        return new InteractorFactory(module, userManagementProvider);
    }

    /**
     * A null result from createAuthInterceptor fails here with the Dagger message.
     */
    public static AuthInterceptor provideInteractor(AppModule module, UserManagement provider) {
        return Preconditions.checkNotNull(module.createAuthInterceptor(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Provides an instance of {@link AuthInterceptor} for the application.
     *
     * @return An instance of {@link AuthInterceptor}
     */
    @Override
    public AuthInterceptor get() {
        // The UserManagement provider is resolved on every call. Each interceptor is therefore
        // built from whatever instance that provider returns at that moment, and nothing is kept
        // here.
        return provideInteractor(module, userManagementProvider.get());
    }
}
