/*
 * Declares the sorted-files screen's callbacks for a new title and a clicked file.
 */
package com.evderen.share.ui.sortedFiles;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface SortedFilesView extends BaseView {
    void onTitleChanged(@NotNull String title);
    void onFileClicked(@NotNull FileModel file);
}
