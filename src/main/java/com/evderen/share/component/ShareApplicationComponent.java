/*
 * Declares the root injector that fills ShareApplication's injected members. ShareApplication gets
 * its Builder from ShareComponent, gives it the Application and an AppModule, and then calls
 * build.
 */
package com.evderen.share.component;

import android.app.Application;

import com.evderen.share.ShareApplication;
import com.evderen.share.di.AppModule;

import dagger.android.AndroidInjector;

/**
 * The application's root injector; ShareComponent implements it.
 */
public interface ShareApplicationComponent extends AndroidInjector<ShareApplication> {
    @Override
    void inject(ShareApplication app);

    interface Builder {
        Builder setAndroidModule(AppModule androidModule);

        Builder setApplication(Application application);

        ShareApplicationComponent build();
    }
}
