package com.evderen.share.ui.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.t;

/**
 * Adapts IndexCallback to Function0, so invoking it passes the index fixed at construction.
 */
public final class IndexInvoker implements Function0<t> {


    final IndexCallback callback;

    final int index;

    public IndexInvoker(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }


    @Override
    public t invoke() {
        return callback.apply(index);
    }

    public interface IndexCallback {
        t apply(int index);
    }
}
