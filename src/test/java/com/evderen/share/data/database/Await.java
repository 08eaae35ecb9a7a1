/*
 * A polling helper for the database and repository tests. Each round idles the Robolectric main
 * looper, reads the value, tests it and then sleeps 20 ms, so work posted back from background
 * threads is delivered between reads.
 */
package com.evderen.share.data.database;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** Runs the main looper until a value read from the app satisfies the condition (10 s at most). */
public final class Await {
    private Await() {
    }

    public static <T> T until(Callable<T> read, Predicate<T> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = read.call();
            if (done.test(value)) return value;
            // The deadline is checked only after a failed test of the value, so the read that
            // crosses it still gets one chance before fail throws.
            if (System.currentTimeMillis() > end) fail("condition not reached, last value: " + value);
            Thread.sleep(20);
        }
    }
}
