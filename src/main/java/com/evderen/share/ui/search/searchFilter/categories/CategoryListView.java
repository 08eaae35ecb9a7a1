/*
 * Declares list callbacks over Category items, adding a selection click to ItemCallback.
 */
package com.evderen.share.ui.search.searchFilter.categories;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

public interface CategoryListView extends ItemCallback<Category> {
    void onCategorySelected(@NotNull Category category);
}
