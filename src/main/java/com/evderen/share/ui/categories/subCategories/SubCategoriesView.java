package com.evderen.share.ui.categories.subCategories;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Controller Interface for SubCategories View
 */
public interface SubCategoriesView extends BaseView {

    /**
     * Show file pre view
     */
    void showFile(@NotNull FileModel file);

    /**
     * Show file list for specific category
     */
    void showCustomList(@NotNull CustomList customList, @Nullable Integer category);

    /**
     * Open a user's files
     */
    void openUserFiles(@NotNull String userId);

    /**
     * Open the search in the selected category
     */
    void openSearchInCategory();

}
