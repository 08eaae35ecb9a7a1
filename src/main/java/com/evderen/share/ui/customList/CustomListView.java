package com.evderen.share.ui.customList;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Custom List View
 */
public interface CustomListView extends BaseView {

    /**
     * Show a message
     */
    void showMessage(@NotNull String msg);

    /**
     * Show File Details
     */
    void showFile(@NotNull FileModel file);

}
