package com.evderen.usermanagement.mapping

import android.util.Base64
import com.evderen.usermanagement.data.model.ClientInformation

object AuthHeaders {
    fun basicAuthHeader(clientInformation: ClientInformation): String {
        // "id:secret" is Base64-encoded. NO_WRAP keeps the output on one line, because an inserted
        // line break would corrupt the header value.
        return "Basic " + Base64.encodeToString(
            "${clientInformation.clientId}:${clientInformation.secret}".toByteArray(),
            Base64.NO_WRAP
        )
    }

    fun bearerAuthHeader(token: String?): String {
        // A null token yields the literal "Bearer null".
        return "Bearer $token"
    }

    /**
     * Turns a lifetime in seconds into an absolute expiry time in epoch seconds.
     */
    fun expiryTime(expiresIn: Long): Long {
        // Integer division drops the milliseconds. For example, 5_000_500 ms gives 5000 s, and
        // with expiresIn 3600 the result is 8600.
        return (System.currentTimeMillis() / 1000) + expiresIn
    }
}
