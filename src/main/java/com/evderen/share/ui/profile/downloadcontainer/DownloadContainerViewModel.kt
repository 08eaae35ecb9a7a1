/*
 * View model for the download container; only ties BaseViewModel to ProfileSharedView.
 */
package com.evderen.share.ui.profile.downloadcontainer

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class DownloadContainerViewModel(appDataManager: ShareRepository)
    : BaseViewModel<ProfileSharedView>(appDataManager) {

}
