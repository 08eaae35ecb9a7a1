package com.evderen.share.injection.api

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

object OnlineCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The call proceeds first, so only the returned response's headers are rewritten. The
        // outgoing request is left as it was.
        val originalResponse: Response = chain.proceed(chain.request())
        // Both directives here take a zero duration.
        val cacheControl = CacheControl.Builder()

            .minFresh(0, TimeUnit.SECONDS)
            .maxAge(0, TimeUnit.SECONDS)
            .build()
        return originalResponse.newBuilder()
            .header("Cache-Control", cacheControl.toString())
            .removeHeader("Pragma")
            .build()
    }

}
