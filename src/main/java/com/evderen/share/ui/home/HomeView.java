package com.evderen.share.ui.home;

import com.evderen.share.data.enums.CustomList;
import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Home View
 */
public interface HomeView extends BaseView {

    /**
     * Show a message
     */
    void showMessage(@NotNull String message);

    /**
     * Show item count
     */
    void showCount(int count);

    /**
     * Show File Details
     */
    void showFile(@NotNull FileModel fileModel);

    /**
     * Show the given custom list
     */
    void showCustomList(@NotNull CustomList customList);

    /**
     * Show a title
     */
    void showTitle(@NotNull String title);

}
