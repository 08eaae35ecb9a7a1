/*
 * Declares the screen's view model, which adds no members and only hands the repository to
 * BaseViewModel.
 */
package com.evderen.share.ui.search.searchFilter.extension

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class SelectExtensionViewModel(appDataManager: ShareRepository) :
    BaseViewModel<ExtensionFilterView>(appDataManager)
