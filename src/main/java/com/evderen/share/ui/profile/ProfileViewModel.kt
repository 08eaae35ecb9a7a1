/*
 * Backs a profile screen by keeping login state, user data, provider-service availability and an
 * avatar URL in LiveData, and by passing navigation actions to the view callback. Construction
 * runs three steps: a service check, a subscription to the login state stream, and one avatar
 * read. Each login state emission stores the new state and then fetches user data or clears it. A
 * change from logged out to logged in first sends the profile built from the token to the server.
 * Stream subscriptions go into the base class's compositeDisposable.
 */
package com.evderen.share.ui.profile

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.JWT
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.User
import com.evderen.share.helpers.toUpdateUserRequest
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.callbacks.RefreshListener
import e.d.connection.ConnectionStatus
import e.d.connection.status.IspErrorListener
import e.d.connection.status.ServiceSuccessListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ProfileViewModel(
        appDataManager: ShareRepository,
        val userManagement: UserManagement
) : BaseViewModel<ProfileView>(appDataManager), RefreshListener {

    var tabIndex = 0
    private val TAG = "PROFILE_VIEW_MODEL"
    val tag: String get() = TAG
    /**
     * Starts from the login state read at construction, so a true emission on a user who was
     * already logged in does not count as a fresh login in checkLoginState.
     */
    val loggedIn = MutableLiveData<Boolean>(userManagement.isLoggedIn)
    val userData = MutableLiveData<User?>()
    val servicesAvailable = MutableLiveData<Boolean>()
    /**
     * Stays empty until loadAvatarUrl finds a logged-in user; the init block calls it only once,
     * so a later login leaves it unchanged unless it is called again.
     */
    val avatarUrl = MutableLiveData<String>("")

    init {
        checkProviderServices()
        checkLoginState()
        loadAvatarUrl()
    }

    private fun checkLoginState() {
        compositeDisposable.add(
                userManagement.loginState
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ state ->
                            // On a fresh login, send the profile from the token to the server
                            if (loggedIn.value == false && state) {
                                subscribeResource(
                                        dataManager.updateUser(JWT(userManagement.getToken()).toUpdateUserRequest()),
                                        ::updateUserSuccess,
                                        ::updateUserFail
                                )
                            }
                            // This must run after the fresh-login check above, because that check
                            // reads the previous value of loggedIn.
                            loggedIn.value = state
                            if (state) {
                                loadUserData()
                            } else {
                                userData.value = null
                            }
                        })
        )
    }

    private fun checkProviderServices() {
        // Shows services as unavailable until the ServiceSuccessListener posts true; an
        // IspErrorListener result posts false again.
        servicesAvailable.postValue(false)
        ConnectionStatus.getInstance()?.apply {
            dispatchResult(object : ServiceSuccessListener {
                override fun onSuccess() {
                    super.onSuccess()
                    Log.i(tag, "service success")
                    servicesAvailable.postValue(true)
                }
            })
            dispatchResult(object : IspErrorListener {
                override fun onError() {
                    super.onError()
                    servicesAvailable.postValue(false)
                    Log.i(tag, "isp error")
                }
            })
        }
        Log.i(TAG, "checkProviderServices called")
    }

    private fun userDataFail(throwable: Throwable) {
        Log.i(TAG, "user data failed-" + throwable.message)
    }

    private fun userDateSuccess(resource: BaseResource<User>) {
        Log.i(TAG, "user data success- ${resource.data}")
        resource.data?.apply {
            // Overwrites the name from the server with the user name held by userManagement before
            // the data is published.
            name = dataManager.userManagement.userName
        }
        userData.value = resource.data
        // A null body while still logged in starts another fetch five seconds later. This repeats
        // until data arrives or the user logs out.
        if (resource.data == null && loggedIn.value == true)
            addDisposable(Completable.timer(5, TimeUnit.SECONDS).subscribe { loadUserData() })
    }

    fun loadAvatarUrl() {
        val user = dataManager.userManagement
        if (user.isLoggedIn) {
            avatarUrl.value = user.displayPicture
        }
    }

    fun loadUserData() {
        Log.i(TAG, "getting user data (${userManagement.getUserId()})")
        // A blank user id skips the fetch, and unlike an empty response it does not schedule a
        // retry.
        if (userManagement.getUserId().isNotBlank())
            subscribeResource(dataManager.getUser(userManagement.getUserId()), ::userDateSuccess, ::userDataFail)
    }


    fun pickProfilePicture() {
        callback?.pickProfilePicture()
    }


    fun openFollowing() {
        callback?.openFollowing()
    }

    fun openFollowers() {
        callback?.openFollowers()
    }

    fun openAccount() {
        // Any value other than true, including null, sends the user to sign-in.
        if (loggedIn.value == true) {
            callback?.openEditAccount()
        } else {
            callback?.openSignIn()
        }
    }

    /**
     * Called with the result of updateProfilePicture, because uploadProfilePicture registers this
     * object as the listener. Only success changes the stored picture signature; false is only
     * logged.
     */
    override fun onRefreshChanged(status: Boolean) {
        Log.i(tag, "update profile picture result: $status")
        if (status)
            dataManager.prefsManager.updateProfilePictureSignature()
    }

    fun openSettings() {
        callback?.openSettings()
    }

    @SuppressLint("CheckResult")
    fun refreshUser() {
        compositeDisposable.add(
                userManagement.tokenChanges
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadUserData()
                            loggedIn.postValue(userManagement.isLoggedIn)
                        }, ErrorIgnorer)
        )
    }

    fun updateLoggedInState() {
        // Uses postValue, so it may be called from a background thread.
        loggedIn.postValue(userManagement.isLoggedIn)
    }



    private fun updateUserFail(it: Throwable) {

    }

    private fun updateUserSuccess(it: BaseResource<Any>) {

    }

    fun uploadProfilePicture(data: Uri) {
        userManagement.updateProfilePicture(data, this)
    }

    /**
     * Gives the tokenChanges subscription an error handler that discards the error.
     */
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
        }
    }

}
