package com.evderen.share.ui.home;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Controller Interface for Home View List
 */
public interface HomeListener extends ItemCallback<FileModel> {

    /**
     * File item click callback
     */
    void onFileClick(@NotNull FileModel fileModel);

    /**
     * File download callback
     *
     */
    void onFileDownload(@NotNull FileModel fileModel);

    /**
     * File open callback
     *
     */
    void onFileOpen(@NotNull FileModel fileModel);

    /**
     * Open a user's files
     */
    void openUserFiles(@NotNull String userId);

}
