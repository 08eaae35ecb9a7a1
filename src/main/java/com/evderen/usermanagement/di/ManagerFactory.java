/*
 * Dagger provider that builds an AccountRepository. It takes a UserApi, ClientInformation and
 * Context from their providers and passes them to the module's provideAccountRepository. The
 * static create and provideManager methods let generated code build one without an instance of
 * this class.
 */
package com.evderen.usermanagement.di;

import android.content.Context;

import com.evderen.usermanagement.data.api.UserApi;
import com.evderen.usermanagement.data.model.ClientInformation;
import com.evderen.usermanagement.repository.AccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory implements Provider {
    private final AppModule module;
    private final Provider<UserApi> apiProvider;
    private final Provider<ClientInformation> modelProvider;
    private final Provider<Context> contextProvider;

    public ManagerFactory(AppModule module, Provider<UserApi> apiProvider,
                          Provider<ClientInformation> modelProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.modelProvider = modelProvider;
        this.contextProvider = contextProvider;
    }

    public static ManagerFactory create(AppModule module, Provider<UserApi> apiProvider,
        Provider<ClientInformation> modelProvider, Provider<Context> contextProvider) {
        return new ManagerFactory(module, apiProvider, modelProvider, contextProvider);
    }

    /**
     * A null result from provideAccountRepository fails here with the Dagger message, so it never
     * reaches an injection site.
     */
    public static AccountRepository provideManager(AppModule module, UserApi api, ClientInformation model, Context context) {
        return Preconditions.checkNotNull(module.provideAccountRepository(api, model, context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Provides an instance of {@link AccountRepository} for the application.
     *
     * @return An instance of {@link AccountRepository}
     */

    @Override
    public AccountRepository get() {
        // The three providers are queried on every call, in the parameter order of provideManager.
        // Nothing is cached here, so any sharing must come from those providers or the module.
        return provideManager(module, apiProvider.get(), modelProvider.get(), contextProvider.get());
    }
}
