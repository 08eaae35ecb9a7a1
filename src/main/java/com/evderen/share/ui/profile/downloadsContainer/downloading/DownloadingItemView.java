/*
 * Declares the callbacks a downloading-list row's view receives: asking to delete a file and
 * resuming its download.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface DownloadingItemView extends BaseView {
    void askToDelete(@NotNull FileModel file);
    void resumeDownload(@NotNull FileModel file);
}
