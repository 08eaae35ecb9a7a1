/*
 * Binds the inherited AccountSubjectStore to the account type taken from the ClientInformation,
 * and adds shortcuts for the authorization header, token updates and account presence.
 */
package com.evderen.usermanagement.utils.account

import android.content.Context
import com.evderen.usermanagement.data.model.AccountSubjectStore
import com.evderen.usermanagement.data.model.ClientInformation
import io.reactivex.Observable

/**
 * The account store of the app: one account of the client's account type.
 */
class AccountStore(
    context: Context,
    private val clientInformation: ClientInformation
) : AccountSubjectStore(context) {

    /**
     * A null accountName becomes an empty string, so this never returns null.
     */
    override fun getAccountType(): String = clientInformation.accountName.orEmpty()

    /**
     * The Authorization header value for the stored token.
     */
    val authHeader: String
        get() = "$tokenType $accessToken"

    /**
     * Typed as Observable so callers subscribe to access-token changes through this property
     * without pushing values into the subject.
     */
    val tokenChanges: Observable<String>
        get() = accessTokenSubject

    fun hasAccount(): Boolean = retrieveNullableAccount() != null

    /**
     * Drops the cached subjects; they are rebuilt from the stored data on their next access.
     */
    fun clearCaches() {
        setIdSubject(null)
        setUserNameSubject(null)
        setFirstNameSubject(null)
        setLastNameSubject(null)
        setEmailSubject(null)
        setAccessTokenSubject(null)
        setTokenTypeSubject(null)
        setRefreshTokenSubject(null)
        setRefreshTimeSubject(null)
        setPictureSmallSubject(null)
        setPictureLargeSubject(null)
    }
}
