/*
 * Implements an RxJava Action whose run does nothing, for subscribers that need no completion
 * handling.
 */
package com.evderen.usermanagement

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {}
}
