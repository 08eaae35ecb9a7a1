package com.evderen.share.ui.home;

import com.evderen.share.data.model.Uploader;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Callback interface for top uploaders list items
 */
public interface TopUploadersListener extends ItemCallback<Uploader> {

    /*
     * Call listener from adapter
     * */
    void onUploaderSelected(@NotNull Uploader uploader);

}
