package com.evderen.share.ui.main

import com.evderen.share.data.DataManager
import com.evderen.share.ui.base.BaseViewModel

/**
 * Holds no state of its own. Everything comes from BaseViewModel.
 */
class MainViewModel(appDataManager: DataManager): BaseViewModel<MainView>(appDataManager){


}
