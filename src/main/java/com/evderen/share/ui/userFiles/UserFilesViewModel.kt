/*
 * Loads one user's profile as soon as the view model is constructed and exposes it, plus whether
 * the current user follows them, as LiveData. Following goes through the repository only when
 * logged in, and a successful follow reloads the profile so followingLiveData refreshes.
 */
package com.evderen.share.ui.userFiles

import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.User
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.shareapp.R
import com.evderen.usermanagement.UserManagement

class UserFilesViewModel(appDataManager: ShareRepository, val userManager: UserManagement, arguments: Map<String, Any>?) : BaseViewModel<UserFilesView>(appDataManager) {


    val userLiveData = MutableLiveData<User>()
    val followingLiveData = MutableLiveData<Boolean>()


    /**
     * Null when the arguments lack "userID"; no request is then sent by loadUserData or
     * onFollowClick.
     */
    private var userId = arguments?.get("userID") as String?

    init {
        loadUserData()
    }

    fun loadUserData() {
        userId?.also {
            subscribeResource(dataManager.getUser(it), ::userDateSuccess, ::userDataFail)
        }
    }

    private fun userDateSuccess(response: BaseResource<User>) {
        userLiveData.value = response.data
        // Null when the response carries no data or no currentUserInfo.
        followingLiveData.value = response.data.let { it?.currentUserInfo?.isFollower }
    }

    private fun userDataFail(throwable: Throwable) {

    }

    fun onFollowClick() {
        if (dataManager.getIsLoggedIn()) {
            userId?.also {
                subscribeResource(dataManager.followUser(it), ::onFollowSuccess, ::onFollowFail)
            }
        } else {
            callback?.showMessage(R.string.login_request)
        }
    }

    private fun onFollowSuccess(response: BaseResource<Void?>) {
        loadUserData()
    }

    private fun onFollowFail(throwable: Throwable) {

    }
}
