package com.evderen.share.ui.postDetails;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Controller Interface for Post Details View
 */
public interface PostDetailsView extends BaseView {

    /**
     * Show a message from a string resource
     */
    void showMessage(int resId);

    /**
     * Redraw the result row at this position
     */
    void refreshResult(int position);

    /**
     * Open the files of the post's uploader
     */
    void openUploaderFiles(@Nullable FileModel fileModel);

    /**
     * Copy a link to the clipboard
     */
    void copyLink(@NotNull String link);

    /**
     * Ask before downloading a file flagged by the scan
     */
    void confirmDownload(@NotNull FilePostSearchResult file);

    /**
     * Show the whole description
     */
    void expandDescription();

    /**
     * Open the URL in a player for the file name's type
     */
    void play(@Nullable String url, @Nullable String fileName);

}
