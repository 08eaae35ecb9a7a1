/*
 * Declares list callbacks over FileModel items for finished downloads, adding delete and open
 * clicks to ItemCallback.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

public interface DownloadsListView extends ItemCallback<FileModel> {
    void onDeleteClick(@NotNull FileModel file);
    void onOpenClick(@NotNull FileModel file);
}
