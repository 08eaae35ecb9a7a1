/*
 * Adds a Disposable to an optional CompositeDisposable, skipping null, and returns it for
 * chaining.
 */
package com.evderen.usermanagement.data.api

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(subscriptions: CompositeDisposable?): Disposable {
    subscriptions?.add(this)
    return this
}
