/*
 * Feeds Completable.defer in setRefreshTokenAsync; each call() yields a Completable that stores
 * refreshToken and emits it on refreshTokenSubject.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetRefreshTokenCallable(
    private val store: AccountSubjectStore,
    private val refreshToken: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setRefreshToken(refreshToken) }
    }
}
