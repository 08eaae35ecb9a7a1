/*
 * Builds a DownloadUtility from a Context and a FileRepository. Each get call asks both providers
 * again, the context first, and passes the results through the static provide method to
 * NetworkModule.provideDownloadUtility. Whether the context, the repository or the utility are
 * shared between calls therefore depends on those providers and the module, not on this class.
 */
package com.evderen.share.di;

import android.content.Context;
import com.evderen.share.data.database.FileRepository;
import com.evderen.share.utilities.DownloadUtility;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides DownloadUtility through NetworkModule.
 */
public final class DownloadUtilityFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private final Provider<FileRepository> repositoryProvider;

    public DownloadUtilityFactory(NetworkModule module, Provider<Context> contextProvider, Provider<FileRepository> repositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DownloadUtilityFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<FileRepository> repositoryProvider) {
        return new DownloadUtilityFactory(module, contextProvider, repositoryProvider);
    }

    public static DownloadUtility provide(NetworkModule module, Context context, FileRepository repository) {
        // A null utility throws a NullPointerException with this message, so callers never receive
        // null.
        return Preconditions.checkNotNull(module.provideDownloadUtility(context, repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DownloadUtility get() {
        // Java evaluates arguments left to right, so the context provider is asked before the
        // repository provider.
        return provide(module, contextProvider.get(), repositoryProvider.get());
    }
}
