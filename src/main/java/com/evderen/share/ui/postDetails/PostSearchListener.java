package com.evderen.share.ui.postDetails;

import com.evderen.share.data.model.FilePostSearchResult;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/*
 * Controller Interface for Post Search View
 * */
public interface PostSearchListener extends ItemCallback<FilePostSearchResult> {

    /**
     * Call listener from adapter
     */
    void onSearchResultClick(@NotNull FilePostSearchResult errorsBag);

}
