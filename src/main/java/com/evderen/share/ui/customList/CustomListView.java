package com.evderen.share.ui.customList;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Custom List View
 */
public interface CustomListView extends BaseView {

    /**
     * Open a user's files
     */
    void openUserFiles(@NotNull String userId);

    /**
     * Show File Details
     */
    void showFile(@NotNull FileModel file);

}
