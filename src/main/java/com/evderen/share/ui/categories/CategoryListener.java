package com.evderen.share.ui.categories;

import com.evderen.share.data.model.Category;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Callback interface for categories list items
 */
public interface CategoryListener extends ItemCallback<Category> {

    /*
     * Call listener from adapter
     * */
    void onCategoryClick(@NotNull Category category);

}
