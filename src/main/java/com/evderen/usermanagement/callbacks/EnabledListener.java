/*
 * Callback that reports a new enabled state as one boolean flag.
 */
package com.evderen.usermanagement.callbacks;

public interface EnabledListener {
    void onEnabledChanged(boolean isEnabled);
}
