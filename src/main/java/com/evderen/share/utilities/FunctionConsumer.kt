/*
 * Adapts a Kotlin lambda to RxJava's Consumer, discarding the lambda's return value.
 */
package com.evderen.share.utilities

class FunctionConsumer(private val callback: (Any?) -> Any) :
    io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        callback.invoke(t)
    }
}
