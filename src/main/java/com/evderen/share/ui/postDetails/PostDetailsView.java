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
     * Show Posts Count
     */
    void showPostCount(int count);

    /**
     * Show the given page
     */
    void showPage(int page);

    /**
     * Show File Details
     */
    void showFile(@Nullable FileModel fileModel);

    /**
     * Show a message
     */
    void showMessage(@NotNull String msg);

    /**
     * Show a search result
     */
    void showSearchResults(@NotNull FilePostSearchResult errorsBag);

    /**
     * Show Empty State in UI
     */
    void showEmpty();

    /**
     * Show Tag Name and Logo ( If available )
     */
    void showPostDetails(@Nullable String logo, @Nullable String tag);

}
