package com.evderen.share.ui.favourite;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Favourite View
 */
public interface FavouriteView extends BaseView {

    /**
     * Open a user's files
     */
    void openUserFiles(@NotNull String userId);

    /**
     * Show File Pre View
     */
    void showFile(@NotNull FileModel file);

}
