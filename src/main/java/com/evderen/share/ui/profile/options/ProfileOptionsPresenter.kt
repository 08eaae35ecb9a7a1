/*
 * Forwards a menu click to the view's openUploadDialog, doing nothing while no callback is set.
 */
package com.evderen.share.ui.profile.options

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class ProfileOptionsPresenter(
    appDataManager: ShareRepository
) : BaseViewModel<UploadDialogView>(appDataManager) {


    fun onMenuClick() {
        callback?.openUploadDialog()
    }

}
