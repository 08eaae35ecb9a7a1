/*
 * Supplies the downloads FileRepository by calling NetworkModule.provideDbManager on each get
 * call, with no caching in this class. Whether the same repository comes back each time depends on
 * the module.
 */
package com.evderen.share.di;

import com.evderen.share.data.database.FileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the downloads FileRepository through NetworkModule.
 */
public final class DatabaseFactory implements Provider {
    private final NetworkModule module;

    public DatabaseFactory(NetworkModule module) {
        this.module = module;
    }

    public static DatabaseFactory create(NetworkModule module) {
        return new DatabaseFactory(module);
    }

    public static FileRepository provide(NetworkModule module) {
        // A null repository throws a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideDbManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileRepository get() {
        return provide(module);
    }
}
