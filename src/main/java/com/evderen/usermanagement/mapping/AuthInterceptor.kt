/*
 * For each request, builds a copy with an Authorization header from UserManagement and sends it.
 * It then rewrites the cache headers on the response. A 401 asks UserManagement to refresh the
 * access token, but the same 401 response is still returned and this call does not retry the
 * request.
 */
package com.evderen.usermanagement.mapping

import com.evderen.usermanagement.UserManagement
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the authorization header to every request, marks responses as not cacheable
 * and notifies [UserManagement] when the server answers 401.
 */
class AuthInterceptor(private val userManagement: UserManagement) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // addHeader appends rather than replaces, so an Authorization header already on the
        // original request is sent alongside this one.
        builder.addHeader("Authorization", userManagement.authorizationHeader)
        val response = chain.proceed(builder.build())

        val cacheControl =
            CacheControl.Builder()
                .minFresh(0, TimeUnit.SECONDS)
                .maxAge(0, TimeUnit.SECONDS)
                .build()

        // The refresh runs after the response has arrived and before it is handed back, on the
        // interceptor's thread.
        if (response.code() == 401) {
            userManagement.refreshAccessToken()
        }
        return response.newBuilder().apply { header("Cache-Control", cacheControl.toString()) }
            .removeHeader("Pragma").build()
    }
}
