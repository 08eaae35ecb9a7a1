/*
 * Wraps AccountRepository's Rx requests for login, registration, token refresh, account update and
 * profile picture upload, and turns each result into calls on a SessionListener. Each public
 * method starts a request through subscribeRequest or its own chain, and a private response/error
 * pair turns the body's success flag or the thrown failure into listener calls. Password, Facebook
 * and Google login share one path: the returned token is stored in tokenResponse and then used to
 * fetch user info, so a login takes two requests. userActionsCallbacks must be set before results
 * arrive; only getUserInfo reports to a listener its caller passes in.
 */
package com.evderen.usermanagement.data.api

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.evderen.usermanagement.callbacks.SessionListener
import com.evderen.usermanagement.callbacks.UserInfoListener
import com.evderen.usermanagement.data.model.Gender
import com.evderen.usermanagement.data.model.domain.UserInfo
import com.evderen.usermanagement.data.model.response.ChangePasswordResponse
import com.evderen.usermanagement.data.model.response.ForgotPasswordResponse
import com.evderen.usermanagement.data.model.response.RegistererUserResponse
import com.evderen.usermanagement.data.model.response.ResetPasswordResponse
import com.evderen.usermanagement.data.model.response.TokenResponse
import com.evderen.usermanagement.data.model.response.UpdateAccountResponse
import com.evderen.usermanagement.data.model.response.UserInfoResponse
import com.evderen.usermanagement.mapping.AuthHeaders
import com.evderen.usermanagement.mapping.toRegisterErrors
import com.evderen.usermanagement.repository.AccountRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import kotlin.reflect.KFunction

class UserNetworkManager(val accountRepository: AccountRepository) {
    private val logTag = "USER_NETWORK_MANGER"

    /**
     * Holds the subscriptions of requests started here, so they can be disposed together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written by the login and refresh handlers; it becomes null whenever such a response has no
     * body, for example on a non-2xx status.
     */
    var tokenResponse: TokenResponse? = null
        private set
    /**
     * lateinit, so a handler that fires before this is assigned throws
     * UninitializedPropertyAccessException instead of reporting a result.
     */
    internal lateinit var userActionsCallbacks: SessionListener


    // Runs the request on the io scheduler and delivers the result on the main thread.
    @Suppress("UNCHECKED_CAST")
    private fun <T> subscribeRequest(
        request: Single<T>,
        onSuccess: KFunction<Unit>,
        onError: KFunction<Unit>?
    ) {
        // The casts let the KFunction references from ::handler be passed to subscribe as plain
        // lambdas; each referenced handler takes exactly one argument of the matching type.
        val disposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                // All callers in this class pass a non-null error handler, so the first branch is
                // the one taken here.
                if (onError != null) {
                    subscribe(onSuccess as (T) -> Unit, onError as (Throwable) -> Unit)
                } else {
                    subscribe(onSuccess as (T) -> Unit)
                }
            }
        disposable.addToDisposables()
    }


    private fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    /**
     * Second step of every login: turns the stored access token into a bearer header and loads the
     * user's info, reporting through onResponseUserInfo or onErrorUserInfo.
     */
    private fun fetchUserInfoByToken(response: TokenResponse?) {
        val success = ::onResponseUserInfo
        val error = ::onErrorUserInfo
        // With a null response, accessToken is null too, and that null goes to AuthHeaders as it
        // is.
        AuthHeaders.bearerAuthHeader(response?.accessToken)
            .let {
                accountRepository.getUserInfo(it)
            }
            .run {
                subscribeRequest(this, success, error)
            }
    }

    private fun onUserInfoResponse(
        response: Response<UserInfoResponse>,
        callback: UserInfoListener
    ) {
        // A response without a body, such as an error status, is treated as an ended session and
        // the caller is told to log out.
        if (response.body() != null) {
            response.body()?.let { userInfo ->
                callback.onUserInfoLoaded(userInfo)
            }
        } else {
            callback.onLogout()
        }
    }

    /**
     * Reports the change-password outcome through onCancelledChanged: true only when the body
     * exists and its success flag is true.
     */
    private fun onResponseChangePassword(response: Response<ChangePasswordResponse?>) {
        Log.i(this@UserNetworkManager.logTag, "response(change password): " + response.body())

        if (response.body()?.success == true) {

            userActionsCallbacks.onCancelledChanged(true)
        } else {

            userActionsCallbacks.onCancelledChanged(false)
        }
    }

    /**
     * A transport failure reports the same false as a rejected request, so the listener cannot
     * tell the two apart.
     */
    private fun onErrorChangePassword(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(change password) : " + throwable.message)
        userActionsCallbacks.onCancelledChanged(false)

    }

    /**
     * Forgot-password outcomes go to onReadyChanged, using the same body-success rule as change
     * password.
     */
    private fun onResponseForgotPassword(response: Response<ForgotPasswordResponse?>) {
        Log.i(this@UserNetworkManager.logTag, "response(forgot password): " + response.body())
        if (response.body()?.success == true) {
            userActionsCallbacks.onReadyChanged(true)
        } else {
            userActionsCallbacks.onReadyChanged(false)
        }
    }

    private fun onErrorForgotPassword(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(forgot password) : " + throwable.message)

        userActionsCallbacks.onReadyChanged(false)

    }

    /**
     * Shared success handler for all three login methods.
     */
    private fun onResponseLogin(response: Response<TokenResponse?>) {
        Log.i(this@UserNetworkManager.logTag, "response(get token): " + response.code())
        // Stored before the user-info request starts, so tokenResponse already holds the new token
        // while that request runs.
        tokenResponse = response.body()
        fetchUserInfoByToken(tokenResponse)
    }

    /**
     * Only the busy flag is cleared on failure; onFinishedChanged is not called here.
     */
    private fun onErrorLogin(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(get token) : " + throwable.message)
        userActionsCallbacks.onBusyChanged(false)
    }

    /**
     * success is true only after the upload succeeded and the reload returned a body; the listener
     * then gets the small and large picture links from the reloaded user info.
     */
    private fun onProfilePictureResponse(
        success: Boolean,
        userInfoResponse: UserInfoResponse?
    ) {
        Log.i(this@UserNetworkManager.logTag, "response(profile picture): $userInfoResponse")
        if (success) {
            userActionsCallbacks.onCredentialsChanged(
                true, userInfoResponse?.pictureSmall,
                userInfoResponse?.pictureLarge
            );
        } else {

            userActionsCallbacks.onCredentialsChanged(
                false, null,
                null
            );

        }

    }

    private fun onProfilePictureError(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(profile picture) : " + throwable.message)
        userActionsCallbacks.onCredentialsChanged(
            false, null,
            null
        );
    }

    /**
     * A refresh replaces tokenResponse and hands the new value, which may be null, to the
     * listener.
     */
    private fun onResponseRefresh(response: Response<TokenResponse?>) {
        Log.i(this@UserNetworkManager.logTag, "response(refresh token): " + response.code())
        tokenResponse = response.body()
        userActionsCallbacks.onTokenReceived(tokenResponse)
    }

    /**
     * A failed refresh is only logged; tokenResponse keeps its earlier value and the listener is
     * not called.
     */
    private fun onErrorRefresh(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(refresh token) : " + throwable.message)

    }

    /**
     * Despite its name, onRegistrationFailed carries the outcome in its first argument: true with
     * no errors on success.
     */
    private fun onResponseRegister(response: Response<RegistererUserResponse?>) {
        if (response.body()?.success == true) {
            userActionsCallbacks.onRegistrationFailed(true, null)
        } else {
            // On failure the error body is read as JSON with RegistererUserResponse's shape; Gson
            // returns null for a null string, which then leads to null errors.
            val registerResponse = Gson().fromJson(
                response.errorBody()?.string(),
                RegistererUserResponse::class.java
            )
            userActionsCallbacks.onRegistrationFailed(false, registerResponse?.toRegisterErrors())
        }
    }

    private fun onErrorRegister(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(register) : " + throwable.message)
        userActionsCallbacks.onRegistrationFailed(false, null)
    }

    /**
     * Reset-password outcomes go to onConnectedChanged, true only when the body's success flag is
     * true.
     */
    private fun onResponseResetPassword(response: Response<ResetPasswordResponse>) {
        Log.i(
            this@UserNetworkManager.logTag,
            "response(reset password): " + response.body()
        )
        if (response.body()?.success == true) {
            userActionsCallbacks.onConnectedChanged(true);
        } else {
            userActionsCallbacks.onConnectedChanged(false);
        }
    }

    private fun onErrorResetPassword(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(reset password) : " + throwable.message)
        userActionsCallbacks.onConnectedChanged(false);
    }

    /**
     * userInfo holds the first and last name the caller sent, not data read back from the server.
     */
    private fun onUpdateAccountResponse(
        response: Response<UpdateAccountResponse>,
        userInfo: UserInfo?
    ) {
        Log.i(this@UserNetworkManager.logTag, "response(update account info): " + response.body())
        if (response.body()?.success == true) {
            userActionsCallbacks.onUserChanged(true, userInfo)
        } else {
            userActionsCallbacks.onUserChanged(false, null)
        }
    }

    private fun onUpdateAccountError(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(update account info) : " + throwable.message)

        userActionsCallbacks.onUserChanged(false, null)
    }

    /**
     * Last step of a login. A missing body ends it with busy and finished both false.
     */
    private fun onResponseUserInfo(response: Response<UserInfoResponse?>) {
        Log.i(
            this@UserNetworkManager.logTag,
            "response(user info): " + response.body()
        )

        if (null == response.body()) {

            userActionsCallbacks.onBusyChanged(false)

            userActionsCallbacks.onFinishedChanged(false)
        } else {
            // fetchUserInfo may return null, in which case nothing is subscribed and neither flag
            // is changed. Otherwise busy and finished both become true once it emits.
            response.body()?.let { userInfo ->

                userActionsCallbacks.fetchUserInfo(userInfo)
                    ?.subscribe {
                        userActionsCallbacks.onBusyChanged(true)

                        userActionsCallbacks.onFinishedChanged(true)
                    }
            }

        }
    }

    /**
     * Like onErrorLogin, only the busy flag is cleared when the user-info request fails.
     */
    private fun onErrorUserInfo(throwable: Throwable) {
        Log.e(this@UserNetworkManager.logTag, "error(get user info by authorization token) : " + throwable.message)
        userActionsCallbacks.onBusyChanged(false)
    }

    /**
     * Unlike the other requests, this uses the given listener and the raw token as passed, and
     * treats both a failure and an empty body as a logout.
     */
    fun getUserInfo(getUserInfoCallback: UserInfoListener, token: String) {

        val disposable: Disposable = accountRepository.getUserInfo(token).subscribeOn(
            Schedulers
                .io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                { response -> onUserInfoResponse(response, getUserInfoCallback) },
                { throwable -> getUserInfoCallback.onLogout() },
            )
        disposable.addTo(disposables)

    }


    /**
     * Starts the two-request login chain: token, then user info via onResponseLogin.
     */
    fun login(
        username: String, password: String,
    ) {
        val success = ::onResponseLogin
        val error = ::onErrorLogin
        accountRepository.login(username, password).run {
            subscribeRequest(this, success, error)
        }
    }

    /**
     * Same chain as login, started from a Facebook token.
     */
    fun loginUsingFacebook(token: String) {
        val success = ::onResponseLogin
        val error = ::onErrorLogin
        accountRepository.loginWithFacebook(token).run {
            subscribeRequest(this, success, error)
        }
    }

    /**
     * Same chain as login, started from a Google access token.
     */
    fun loginUsingGoogle(googleAccessToken: String) {
        val success = ::onResponseLogin
        val error = ::onErrorLogin
        accountRepository.loginWithGoogle(googleAccessToken).run {
            subscribeRequest(this, success, error)
        }
    }

    /**
     * uri is nullable and goes to the repository as it is; the result reaches
     * onRegistrationFailed.
     */
    fun register(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        uri: Uri?
    ) {
        val success = ::onResponseRegister
        val error = ::onErrorRegister
        accountRepository.register(
            username, email,
            password, confirmPassword,
            uri
        ).run {
            subscribeRequest(this, success, error)
        }
    }

    fun updateAccount(
        token: String,
        birthDate: String?,
        gender: Gender?,
        nationality: String?,
        firstName: String?,
        lastName: String?,
        occupation: String?,
        address: String?
    ) {

        // The names are captured from the arguments when the response arrives, so on success the
        // listener sees exactly what was submitted.
        val disposable: Disposable = accountRepository.updateAccount(
            token,
            birthDate, gender, nationality, firstName, lastName, occupation, address
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    onUpdateAccountResponse(
                        response,
                        UserInfo(
                            firstName,
                            lastName
                        )
                    )
                },
                { throwable -> onUpdateAccountError(throwable) }
            )
        disposable.addTo(disposables)

    }

    /**
     * Chains the upload and the user-info reload into one Flowable so that one subscriber handles
     * the outcome of both requests.
     */
    fun updateProfilePicture(imageUri: Uri, token: String) {
        val disposable =
            accountRepository.updatePicture(token, imageUri)
                .toFlowable()
                // Reload the user info after a successful upload to get the new picture links
                .flatMap {
                    // A missing upload body makes the !! throw inside flatMap, which sends the
                    // stream to onProfilePictureError.
                    if (it.body()!!.success == true)
                        accountRepository.getUserInfo(token).toFlowable()
                    else
                        Flowable.just(null)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { userInfoResponse ->
                        if (userInfoResponse != null) {
                            // A reload that returns no body produces no listener call at all.
                            if (userInfoResponse.body() != null) {
                                onProfilePictureResponse(
                                    true,
                                    userInfoResponse.body()
                                )
                            }
                        } else {
                            onProfilePictureResponse(false, null)
                        }
                    },
                    { throwable -> onProfilePictureError(throwable) },
                )
        disposable.addTo(disposables)

    }

    /**
     * Outcome arrives through onResponseRefresh, or is only logged by onErrorRefresh.
     */
    fun getNewToken(
        refreshToken: String
    ) {
        val success = ::onResponseRefresh
        val error = ::onErrorRefresh


        accountRepository.refreshToken(refreshToken).run {
            subscribeRequest(this, success, error)
        }
    }

}
