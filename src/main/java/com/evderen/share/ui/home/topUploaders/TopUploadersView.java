package com.evderen.share.ui.home.topUploaders;

import com.evderen.share.data.model.Uploader;
import com.evderen.share.ui.base.BaseView;

import org.jetbrains.annotations.NotNull;

/*
 * Controller Interface for Top Uploaders View
 * */
public interface TopUploadersView extends BaseView {

    /*
     *  Uploader click callback
     * */
    void onUploaderClick(@NotNull Uploader uploader);

}
