/*
 * Callback that lets a view show a non-null message or be dismissed.
 */
package com.evderen.usermanagement.google;

import org.jetbrains.annotations.NotNull;

public interface ViewCallback {
    void onMessage(@NotNull String message);
    void onDismiss();
}
