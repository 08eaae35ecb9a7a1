/*
 * Declares list callbacks over FileModel items that are still downloading, adding a delete click
 * and a single click that both pauses and resumes.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

public interface DownloadingListView extends ItemCallback<FileModel> {
    void onDeleteClick(@NotNull FileModel file);
    void onPauseResumeClick(@NotNull FileModel file);
}
