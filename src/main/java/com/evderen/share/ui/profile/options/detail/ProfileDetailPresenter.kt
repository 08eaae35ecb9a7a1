/*
 * Forwards a detail click to the view's closeSheet, doing nothing while no callback is set.
 */
package com.evderen.share.ui.profile.options.detail

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class ProfileDetailPresenter(
    appDataManager: ShareRepository
) : BaseViewModel<UploadSheetView>(appDataManager) {
    fun onDetailClick() {
        callback?.closeSheet()
    }
}
