/*
 * Drives the login screen through its view interface and tracks a loading flag as LiveData. Each
 * login path (email, Google and Facebook) calls showLoading, which registers this view model with
 * userManagement as the login callback. The outcome arrives in onEnabledChanged: true finishes
 * sign-in, and false hides loading and shows error_login. Construction clears loading and
 * registers the callback once.
 */
package com.evderen.share.ui.identity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.shareapp.R
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.callbacks.EnabledListener

class LoginViewModel(
    val userManagement: UserManagement,
    appDataManager: ShareRepository
) : BaseViewModel<LoginView>(appDataManager), EnabledListener {


    /**
     * Opened through the view's openLink when onForgotPasswordClicked runs.
     */
    private val forgotPasswordUrl: String =
        "https://accounts.example/core/account/forgotpassword"

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    val loading: LiveData<Boolean>
        get() = loadingState


    /**
     * Loading is shown before the view starts the sign-in intent, and LoginFragment hides it again
     * if reading the account fails.
     */
    fun onGoogleLoginRequested() {
        showLoading()
        callback?.startGoogleSignIn()
    }


    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled)
            callback?.finishSignIn()
        else if (!enabled) {
            hideLoading()
            callback?.showErrorRes(R.string.error_login)
        }
    }

    /**
     * Every login request shows loading, so the login results come back here even after the
     * registration form has taken them.
     */
    fun showLoading() {
        userManagement.setLoginCallback(this)
        loadingState.value = true
    }

    /**
     * postValue can be called from any thread, but it applies the change later, unlike the
     * immediate assignment in showLoading.
     */
    fun hideLoading() {
        loadingState.postValue(false)
    }

    fun onRegisterClicked() {
        callback?.navigateToRegister()
    }



    init {
        hideLoading()
        userManagement.setLoginCallback(this)
    }

    fun onForgotPasswordClicked() {
        callback?.openLink(forgotPasswordUrl)
    }

    fun requestLogin() {
        callback?.submitLogin()
    }

    /**
     * userManagement.login is called first, and showLoading then registers this view model as
     * callback and sets loading to true.
     */
    fun login(email : String, password : String){
        userManagement.login(email,password)
        showLoading()
    }

    /**
     * Sets loading, then asks the view to start Facebook login through startFacebookLogin.
     */
    fun onFacebookLoginRequested() {
        showLoading()
        callback?.startFacebookLogin()
    }
}
