/*
 * Used by setLastNameAsync through Completable.defer; nothing is stored until the returned
 * Completable is subscribed, and then store.setLastName runs once.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetLastNameCallable(
    private val store: AccountSubjectStore,
    private val lastName: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setLastName(lastName) }
    }
}
