/*
 * Declares the search screen's callbacks: submitting a query, choosing a file, clearing the search
 * and applying a filter that may be null.
 */
package com.evderen.share.ui.search;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.SearchFilterModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchView2 extends BaseView {
    void onQuerySubmitted(@NotNull String query);
    void onFileSelected(@NotNull FileModel file);
    void clearSearch();
    void applyFilter(@Nullable SearchFilterModel filter);
}
