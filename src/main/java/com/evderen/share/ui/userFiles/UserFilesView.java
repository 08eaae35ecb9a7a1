package com.evderen.share.ui.userFiles;

import com.evderen.share.ui.base.BaseView;

/**
 * Receives the selected page index as a plain int.
 */
public interface UserFilesView extends BaseView {
    void onPageSelected(int page);
}
