/*
 * Dagger module that assembles two HTTP stacks: an authenticated OkHttpClient behind the
 * ShareService Retrofit API, and a separate cached client behind BrowseService. Both clients use
 * 15-second timeouts and the OfflineCacheInterceptor. Only the BrowseService client has a disk
 * Cache and the OnlineCacheInterceptor, so only its responses are stored and can be replayed while
 * offline. Both base URLs come from the share.api.url system property. The module also supplies
 * FileRepository, and DownloadUtility, which is built from it.
 */
package com.evderen.share.di

import android.content.Context

import com.evderen.share.injection.api.BrowseService
import com.evderen.share.injection.api.ShareService
import com.evderen.share.injection.api.OfflineCacheInterceptor
import com.evderen.share.injection.api.OnlineCacheInterceptor
import com.evderen.share.data.database.FileRepository
import com.evderen.share.utilities.DownloadUtility
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.mapping.AuthInterceptor
import com.evderen.usermanagement.auth.TokenAuthenticator
import com.squareup.inject.assisted.dagger2.AssistedModule

import dagger.Module
import dagger.Provides

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File

@AssistedModule
@Module
class NetworkModule {

    /**
     * AuthInterceptor runs as a network interceptor, so it also sees redirected and retried
     * requests. OkHttp consults TokenAuthenticator when a response comes back as an authentication
     * challenge such as 401.
     */
    @Provides
    fun provideHttpClient(
        interceptor: AuthInterceptor,
        userManagement: UserManagement
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .addInterceptor(OfflineCacheInterceptor)
            .authenticator(TokenAuthenticator(userManagement))
            .addNetworkInterceptor(interceptor)
            .build()
    }

    @Provides
    fun provideCachedApiService(applicationContext: Context): BrowseService {
        // 50 × 1024 × 1024 × 6 = 314,572,800 bytes. The product is computed as an Int, which it
        // fits well within, and is then widened to Long.
        val cacheSize = (50 * 1024 * 1024 * 6).toLong() // 300 MB
        val cacheFile = File(applicationContext.cacheDir, "offline")
        val cache = Cache(cacheFile, cacheSize)
        return OkHttpClient.Builder()
            .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(OfflineCacheInterceptor)
            .addNetworkInterceptor(OnlineCacheInterceptor)
            .build().let {
                // The system property is read each time this provider runs, and the default URL is
                // used when the property is unset.
                Retrofit.Builder().baseUrl(System.getProperty("share.api.url", "https://api.files.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(it).build().create(BrowseService::class.java)
            }
    }

    @Provides
    fun provideApiService(client: OkHttpClient): ShareService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("share.api.url", "https://api.files.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build()
            .create(ShareService::class.java)
    }


    @Provides
    fun provideDownloadUtility(
        context: Context,
        dbManger: FileRepository
    ): DownloadUtility {
        return DownloadUtility(context, dbManger)
    }

    /**
     * Unscoped, so DownloadUtility and every other injection point each receive their own
     * FileRepository.
     */
    @Provides
    fun provideDbManager(): FileRepository {
        return FileRepository()
    }
}
