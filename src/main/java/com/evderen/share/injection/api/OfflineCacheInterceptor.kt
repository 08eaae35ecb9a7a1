/*
 * Application interceptor that, while NetworkChecker reports no connection, rewrites each outgoing
 * request's Cache-Control so OkHttp's cache may answer it. Connected requests go out unchanged.
 */
package com.evderen.share.injection.api

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object OfflineCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        if (!NetworkChecker.hasNetwork()!!) {
            // Offline requests get two 6-hour cache directives and no Pragma header
            val cacheControl = CacheControl.Builder()
                .maxAge(6, TimeUnit.HOURS)
                .maxStale(6, TimeUnit.HOURS)
                .build()
            // header() replaces any Cache-Control the caller had set, so the offline directives
            // always take effect.
            request = request.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .removeHeader("Pragma")
                .build()
        }
        return chain.proceed(request)
    }

}
