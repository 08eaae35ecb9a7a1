/*
 * Declares the actions a finished-download row's view takes on a FileModel: asking to delete it
 * and opening it.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface DownloadsItemView extends BaseView {
    void askToDelete(@NotNull FileModel fileModel);
    void openFile(@NotNull FileModel fileModel);
}
