/*
 * Wraps store.setPictureLarge in a Completable built inside call(), so setPictureLargeAsync writes
 * and emits only when subscribed, once per subscription.
 */
package com.evderen.usermanagement.data.model

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

internal class SetPictureLargeCallable(
    private val store: AccountSubjectStore,
    private val pictureLarge: String
) : Callable<CompletableSource> {

    override fun call(): CompletableSource {
        return Completable.fromAction { store.setPictureLarge(pictureLarge) }
    }
}
