package com.evderen.share.ui.userFiles;

import com.evderen.share.ui.base.BaseView;

/**
 * Shows a message from a string resource.
 */
public interface UserFilesView extends BaseView {
    void showMessage(int resId);
}
