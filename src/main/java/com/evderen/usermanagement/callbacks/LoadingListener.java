/*
 * Callback that reports a loading state starting or stopping as a boolean.
 */
package com.evderen.usermanagement.callbacks;

public interface LoadingListener {
    void onLoadingChanged(boolean isLoading);
}
