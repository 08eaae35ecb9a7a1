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
     * Open a user's files
     */
    void openUserFiles(@NotNull String userId);

    /**
     * Redraw the section at this position
     */
    void refreshSection(int position);

    /**
     * Show File Details
     */
    void showFile(@NotNull FileModel fileModel);

    /**
     * Show the given custom list
     */
    void showCustomList(@NotNull CustomList customList);

    /**
     * Play a link
     */
    void play(@NotNull String url);

}
