/*
 * Declares the callback a sort view receives when the chosen SortCondtion changes.
 */
package com.evderen.share.ui.search.sort;

import com.evderen.share.data.model.SortCondtion;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface SortView extends BaseView {
    void onSortChanged(@NotNull SortCondtion sort);
}
