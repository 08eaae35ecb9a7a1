/*
 * Declares callbacks over SearchHistoryItem results: selecting one, and being told the result list
 * is empty.
 */
package com.evderen.share.ui.search;

import com.evderen.share.data.model.SearchHistoryItem;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

public interface SearchResultsView extends ItemCallback<SearchHistoryItem> {
    void onResultSelected(@NotNull SearchHistoryItem item);
    void onResultsEmpty();
}
