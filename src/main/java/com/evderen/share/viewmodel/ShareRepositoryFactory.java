/*
 * Assembles a ViewModelFactory from four dependencies: a ShareRepository, UserManagement, a
 * FileRepository and a DownloadUtility. The four providers are stored at construction; get() asks
 * each for an instance and passes them, in that order, to the static provide, which calls the
 * ViewModelFactory constructor directly rather than a module method.
 */
package com.evderen.share.viewmodel;

import com.evderen.share.data.database.FileRepository;
import com.evderen.share.injection.ShareRepository;
import com.evderen.share.utilities.DownloadUtility;
import com.evderen.usermanagement.UserManagement;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ViewModelFactory from the repository, user management, database and download utility.
 */
public final class ShareRepositoryFactory implements Provider {
    private final Provider<ShareRepository> repositoryProvider;

    private final Provider<UserManagement> userManagementProvider;

    private final Provider<FileRepository> databaseProvider;

    private final Provider<DownloadUtility> downloadUtilityProvider;

    public ShareRepositoryFactory(Provider<ShareRepository> repositoryProvider, Provider<UserManagement> userManagementProvider, Provider<FileRepository> databaseProvider, Provider<DownloadUtility> downloadUtilityProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userManagementProvider = userManagementProvider;
        this.databaseProvider = databaseProvider;
        this.downloadUtilityProvider = downloadUtilityProvider;
    }

    public static ShareRepositoryFactory create(Provider<ShareRepository> repositoryProvider, Provider<UserManagement> userManagementProvider, Provider<FileRepository> databaseProvider, Provider<DownloadUtility> downloadUtilityProvider) {
        return new ShareRepositoryFactory(repositoryProvider, userManagementProvider, databaseProvider, downloadUtilityProvider);
    }

    /**
     * Callers already holding the four instances can call this directly, skipping the providers.
     */
    public static ViewModelFactory provide(ShareRepository repository, UserManagement userManagement, FileRepository database, DownloadUtility downloadUtility) {
        // The null check cannot fail here, because a constructor expression never yields null.
        return Preconditions.checkNotNull(new ViewModelFactory(repository, userManagement, database, downloadUtility), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelFactory get() {
        // Every call builds a new ViewModelFactory; instances are not shared between calls.
        return provide(repositoryProvider.get(), userManagementProvider.get(), databaseProvider.get(), downloadUtilityProvider.get());
    }
}
