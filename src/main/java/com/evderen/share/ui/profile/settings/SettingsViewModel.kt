/*
 * Holds the theme and language indexes, seeded from stored preferences, and saves each change
 * before passing it to the SettingsView callback. deleteAccount logs the user out and reports
 * success only if logout does not throw.
 */
package com.evderen.share.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.usermanagement.UserManagement

class SettingsViewModel(
    private val appDataManager: ShareRepository,
    val userManagement: UserManagement
)
    : BaseViewModel<SettingsView>(appDataManager) {

    var theme = MutableLiveData<Int>()
    var language = MutableLiveData<Int>()
    var accountDeleted = MutableLiveData(false)

    /**
     * Both values start from the saved preferences, so the screen shows the last stored choice.
     */
    init {
        theme.value = appDataManager.prefsManager.getAppTheme()
        language.value = appDataManager.prefsManager.getAppLanguage()
    }

    fun changeLanguage(index: Int) {
        // Saved before the callback, so the new index is already stored when the fragment offers a
        // restart.
        appDataManager.prefsManager.setAppLanguage(index)
        language.postValue(index)
        callback?.onLanguageChanged(index)
    }

    fun changeTheme(index: Int) {
        appDataManager.prefsManager.setAppTheme(index)
        theme.postValue(index)
        callback?.onThemeChanged(index)
    }

    fun deleteAccount() {
        try {
            userManagement.logout()
            accountDeleted.postValue(true)
            // onAccountDeleted runs only when logout() returns without throwing.
            callback?.onAccountDeleted()
        } catch (e: Exception) { }
    }
}
