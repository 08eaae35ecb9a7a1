/*
 * Callback that reports a new checked state as one boolean.
 */
package com.evderen.usermanagement.callbacks;

public interface CheckedListener {
    void onCheckedChanged(boolean isChecked);
}
