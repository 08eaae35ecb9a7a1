/*
 * Declares the one call a sheet's view receives to close itself.
 */
package com.evderen.share.ui.profile.options.detail;

import com.evderen.share.ui.base.BaseView;

public interface UploadSheetView extends BaseView {
    void closeSheet();
}
