/*
 * Immutable holder for an account name, client credentials, scope and Google credentials.
 */
package com.evderen.usermanagement.data.model

data class ClientInformation(
    val accountName: String?,
    val clientId: String,
    val secret: String,
    val scope: String,
    val googleSecret: String,
    val googleClientId: String
)
