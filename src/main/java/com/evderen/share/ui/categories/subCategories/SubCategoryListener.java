package com.evderen.share.ui.categories.subCategories;

import com.evderen.share.data.model.FileModel;
import com.evderen.share.ui.base.ItemCallback;

import org.jetbrains.annotations.NotNull;

/*
 * Controller Interface for SubCategories View List
 * */
public interface SubCategoryListener extends ItemCallback<FileModel> {

    /*
     * Item On Click
     * @param fileModel the clicked file
     * */
    void onFileClick(@NotNull FileModel fileModel);

    /*
     * A file's user was clicked
     * @param userId id of the user
     * */
    void onUserClick(@NotNull String userId);

}
