/*
 * Builds the user-management objects by hand, each call making a new instance.
 * createUserManagementApi makes the Retrofit-backed UserApi. provideAccountRepository wraps that
 * API with the client information and a Context. createUserNetworkManager wraps the repository,
 * and createUserManagement joins that manager with the same Context and client information.
 * createAuthInterceptor needs the finished UserManagement, so it comes last.
 */
package com.evderen.usermanagement.di

import android.content.Context
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.data.api.UserApi
import com.evderen.usermanagement.data.api.UserNetworkManager
import com.evderen.usermanagement.data.model.ClientInformation
import com.evderen.usermanagement.mapping.AuthInterceptor
import com.evderen.usermanagement.repository.AccountRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AppModule {


    fun provideAccountRepository(
        userManagmentApi: UserApi,
        clientInformation: ClientInformation,
        context: Context
    ): AccountRepository {
        return AccountRepository(userManagmentApi, clientInformation, context)
    }

    fun createUserManagement(
        contxt: Context,
        clientInformation: ClientInformation,
        userNetworkManager: UserNetworkManager
    ): UserManagement {
        return UserManagement(
            context = contxt,
            clientInformation = clientInformation,
            userNetworkManager = userNetworkManager
        )
    }

    fun createUserNetworkManager(
        accountRepository: AccountRepository
    ): UserNetworkManager {
        return UserNetworkManager(accountRepository)
    }

    fun createUserManagementApi(): UserApi {
        // The base URL comes from the system property "share.account.url", with a fixed default
        // when it is unset; Retrofit rejects a base URL that does not end in "/". Gson parses JSON
        // bodies, and the RxJava2 adapter lets UserApi methods return Single.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("share.account.url", "https://account.example/"))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(UserApi::class.java)
    }

    fun createAuthInterceptor(userManagement: UserManagement): AuthInterceptor {
        return AuthInterceptor(userManagement)
    }
}
