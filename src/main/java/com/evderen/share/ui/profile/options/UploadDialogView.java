package com.evderen.share.ui.profile.options;

import com.evderen.share.ui.base.BaseView;

/**
 * Controller Interface for Upload Modal
 */
public interface UploadDialogView extends BaseView {

    /**
     * Open Bottom Sheet Dialog In Upload Fragment
     */
    void openUploadDialog();


}
