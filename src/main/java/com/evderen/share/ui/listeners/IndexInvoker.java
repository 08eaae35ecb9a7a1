/*
 * Adapts an IndexCallback to Kotlin's Function0 by fixing an index at construction; each invoke()
 * passes that index to the callback and returns its result.
 */
package com.evderen.share.ui.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IndexInvoker implements Function0<Unit> {


    final IndexCallback callback;

    final int index;

    public IndexInvoker(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }


    @Override
    public Unit invoke() {
        return callback.apply(index);
    }

    public interface IndexCallback {
        Unit apply(int index);
    }
}
