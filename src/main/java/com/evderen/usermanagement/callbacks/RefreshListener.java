/*
 * Callback that reports a changed refresh state through a single boolean flag.
 */
package com.evderen.usermanagement.callbacks;

public interface RefreshListener {
    void onRefreshChanged(boolean isRefreshed);
}
