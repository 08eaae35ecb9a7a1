package com.evderen.share.utilities;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * String helpers that need a Context; every argument must be non-null.
 */
public interface ContextStringHelper {
    @NotNull
    String getLocalizedString(@NotNull String message, @NotNull Context context);
    void copyToClipboard(@NotNull String text, @NotNull String label,
                         @NotNull Context context);
}
