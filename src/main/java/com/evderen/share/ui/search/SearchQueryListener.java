/*
 * Receives a changed search query as a non-null string.
 */
package com.evderen.share.ui.search;

import org.jetbrains.annotations.NotNull;

public interface SearchQueryListener {
    void onQueryChanged(@NotNull String query);
}
