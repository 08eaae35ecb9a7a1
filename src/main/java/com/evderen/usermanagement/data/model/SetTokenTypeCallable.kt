/*
 * Turns store.setTokenType into a deferred Completable for setTokenTypeAsync, which then runs that
 * write on the io scheduler.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetTokenTypeCallable(
    private val store: AccountSubjectStore,
    private val tokenType: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setTokenType(tokenType) }
    }
}
