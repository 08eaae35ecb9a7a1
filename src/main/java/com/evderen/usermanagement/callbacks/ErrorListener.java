/*
 * Callback that reports whether an error state is now set or cleared.
 */
package com.evderen.usermanagement.callbacks;

public interface ErrorListener {
    void onErrorChanged(boolean isError);
}
