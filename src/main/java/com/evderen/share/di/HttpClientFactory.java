/*
 * Yields the OkHttpClient that NetworkModule builds from an AuthInterceptor and UserManagement.
 * get() pulls both from their providers and hands them to the static provide, which calls the
 * module and rejects a null result.
 */
package com.evderen.share.di;

import com.evderen.usermanagement.UserManagement;
import com.evderen.usermanagement.mapping.AuthInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the authenticated OkHttpClient through NetworkModule.
 */
public final class HttpClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<AuthInterceptor> interceptorProvider;

    private final Provider<UserManagement> userManagementProvider;

    public HttpClientFactory(NetworkModule module, Provider<AuthInterceptor> interceptorProvider, Provider<UserManagement> userManagementProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.userManagementProvider = userManagementProvider;
    }

    public static HttpClientFactory create(NetworkModule module, Provider<AuthInterceptor> interceptorProvider, Provider<UserManagement> userManagementProvider) {
        return new HttpClientFactory(module, interceptorProvider, userManagementProvider);
    }

    public static OkHttpClient provide(NetworkModule module, AuthInterceptor interceptor, UserManagement userManagement) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null, so callers never receive a null client.
        return Preconditions.checkNotNull(module.provideHttpClient(interceptor, userManagement), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // Nothing is kept here: every call fetches both dependencies afresh and asks the module
        // again.
        return provide(module, interceptorProvider.get(), userManagementProvider.get());
    }
}
