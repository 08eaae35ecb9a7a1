/*
 * Declares how a category filter's view shows, hides and clears categories and marks one selected,
 * or none when passed null.
 */
package com.evderen.share.ui.search.searchFilter.categories;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.Nullable;

public interface CategoryFilterView extends BaseView {
    void showCategories();
    void hideCategories();
    void clearCategories();
    void setSelectedCategory(@Nullable Category category);
}
