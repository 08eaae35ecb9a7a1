package com.evderen.share.ui.favourite;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Favourite View
 */
public interface FavouriteView extends BaseView {

    /**
     * Show a message
     */
    void showMessage(@NotNull String msg);

    /**
     * Show File Pre View
     */
    void showFile(@NotNull FileModel file);

}
