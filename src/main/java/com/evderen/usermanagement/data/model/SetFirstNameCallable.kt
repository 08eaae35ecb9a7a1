/*
 * Supplies setFirstNameAsync with a Completable created per subscription, whose action runs
 * store.setFirstName with the first name captured at construction.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetFirstNameCallable(
    private val store: AccountSubjectStore,
    private val firstName: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setFirstName(firstName) }
    }
}
