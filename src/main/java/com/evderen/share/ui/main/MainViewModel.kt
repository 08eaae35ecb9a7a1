/*
 * Serves as MainActivity's view model, adding nothing to BaseViewModel beyond passing the
 * repository through.
 */
package com.evderen.share.ui.main

import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class MainViewModel(appDataManager: ShareRepository): BaseViewModel<MainView>(appDataManager){


}
