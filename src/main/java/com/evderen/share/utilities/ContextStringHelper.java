/*
 * Declares reading and writing a string by key through an Android Context; a read must return a
 * non-null string.
 */
package com.evderen.share.utilities;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextStringHelper {
    @NotNull
    String getString(@NotNull String key, @NotNull Context context);
    void putString(@NotNull String key, @NotNull String value,
                   @NotNull Context context);
}
