/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each accepted value.
 */
package com.evderen.usermanagement.data.api

import io.reactivex.functions.Consumer

class LambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
