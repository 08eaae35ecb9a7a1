package com.evderen.usermanagement.auth

import com.evderen.usermanagement.UserManagement
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Retries a rejected request with a new "authorization" header. Concurrent 401s are serialised on
 * one lock.
 */
internal class TokenAuthenticator(
    private val userManagement: UserManagement
) : Authenticator {

    private val lock = ReentrantLock()

    override fun authenticate(route: Route?, response: Response): Request? {
        // The thread that wins tryLock asks for a new token. Threads that lose block in lock() until
        // it finishes, then read authorizationHeader.
        val newToken = if (lock.tryLock()) {
            try {
                userManagement.refreshAccessToken()
                userManagement.authorizationHeader
            } finally {
                lock.unlock()
            }
        } else {
            lock.lock()
            val header = userManagement.authorizationHeader
            lock.unlock()
            header
        }
        // The result is never null, so OkHttp retries the call with this header replacing the old
        // one.
        return response.request().newBuilder().header("authorization", newToken).build()
    }
}
