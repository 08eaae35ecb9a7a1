/*
 * Supplies ShareRepository instances for dependency injection. It holds one provider per
 * constructor dependency, and each get() asks every provider for a current value and passes the
 * four values, in order, to the ShareRepository constructor. Nothing is cached, so each call
 * returns a new repository built from whatever the providers hand out at that moment.
 */
package com.evderen.share.injection;

import com.evderen.share.helpers.AppPreferences;
import com.evderen.share.injection.api.BrowseService;
import com.evderen.share.injection.api.ShareService;
import com.evderen.usermanagement.UserManagement;

import javax.inject.Provider;

/**
 * Declared against the raw Provider type, so a caller holding it as a plain Provider sees get()
 * return Object; only a ServiceFactory reference sees ShareRepository.
 */
public final class ServiceFactory implements Provider {

    private final Provider<ShareService> shareServiceProvider;

    private final Provider<BrowseService> browseServiceProvider;

    private final Provider<AppPreferences> dataSourceProvider;

    private final Provider<UserManagement> userManagementProvider;

    public ServiceFactory(Provider<ShareService> shareServiceProvider, Provider<BrowseService> browseServiceProvider, Provider<AppPreferences> dataSourceProvider, Provider<UserManagement> userManagementProvider) {
        this.shareServiceProvider = shareServiceProvider;
        this.browseServiceProvider = browseServiceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.userManagementProvider = userManagementProvider;
    }

    public static ServiceFactory create(Provider<ShareService> shareServiceProvider, Provider<BrowseService> browseServiceProvider, Provider<AppPreferences> dataSourceProvider, Provider<UserManagement> userManagementProvider) {
        return new ServiceFactory(shareServiceProvider, browseServiceProvider, dataSourceProvider, userManagementProvider);
    }

    /**
     * Builds a repository straight from ready values without any providers, and get() uses this
     * same path.
     */
    public static ShareRepository newShareRepository(ShareService shareService, BrowseService browseService, AppPreferences appPreferences, UserManagement userManagement) {
        return new ShareRepository(shareService, browseService, appPreferences, userManagement);
    }

    @Override
    public ShareRepository get() {
        return newShareRepository(this.shareServiceProvider.get(), this.browseServiceProvider.get(), this.dataSourceProvider.get(), this.userManagementProvider.get());
    }
}
