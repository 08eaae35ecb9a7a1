/*
 * Starts the app: keeps the running instance for getInstance, sets up the download and Only
 * libraries, and builds the root injector with an AppModule that wraps this application.
 */
package com.evderen.share

import com.evderen.share.component.ShareComponent
import com.evderen.share.di.AppModule
import com.liulishuo.filedownloader.FileDownloader
import com.skydoves.only.Only
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class ShareApplication : DaggerApplication() {

    override fun onCreate() {
        // Set before super.onCreate so that code run during the base class's startup can already
        // call getInstance.
        instance = this
        super.onCreate()
        FileDownloader.setup(this)
        Only.init(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return ShareComponent.builder().setApplication(this).setAndroidModule(AppModule(this)).build()
    }

    companion object {
        private lateinit var instance: ShareApplication

        @JvmStatic
        fun getInstance(): ShareApplication = instance
    }
}
