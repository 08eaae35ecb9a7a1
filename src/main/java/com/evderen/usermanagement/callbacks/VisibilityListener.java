/*
 * Callback that reports a visibility change as one boolean flag.
 */
package com.evderen.usermanagement.callbacks;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
