/*
 * Defers setRefreshTime for setRefreshTimeAsync: call() creates a fromAction Completable, so the
 * time string is written and emitted only when subscribed.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetRefreshTimeCallable(
    private val store: AccountSubjectStore,
    private val refreshTime: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setRefreshTime(refreshTime) }
    }
}
