/*
 * Wraps account sign-in for an Android app: password, Facebook and Google logins, registration,
 * profile updates and token refresh are passed to UserNetworkManager, and results come back
 * through the SessionListener, ViewCallback and FacebookCallback overrides. Those overrides write
 * tokens and profile fields into AccountStore, which every getter reads, or forward flags to
 * listener fields saved by the method that started the request. Login state is pushed into a
 * BehaviorSubject and exposed as a de-duplicated Flowable. Construction registers this instance as
 * the network manager's callback target, and Facebook results reach it once
 * createFacebookCallbackManager has registered it with LoginManager.
 */
package com.evderen.usermanagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.evderen.usermanagement.callbacks.CheckedListener
import com.evderen.usermanagement.callbacks.EnabledListener
import com.evderen.usermanagement.callbacks.ErrorListener
import com.evderen.usermanagement.callbacks.LoadingListener
import com.evderen.usermanagement.callbacks.RefreshListener
import com.evderen.usermanagement.callbacks.RegistrationListener
import com.evderen.usermanagement.callbacks.SessionListener
import com.evderen.usermanagement.callbacks.UserInfoListener
import com.evderen.usermanagement.callbacks.VisibilityListener
import com.evderen.usermanagement.data.api.UserNetworkManager
import com.evderen.usermanagement.data.model.ClientInformation
import com.evderen.usermanagement.data.model.Gender
import com.evderen.usermanagement.data.model.domain.RegistrationErrors
import com.evderen.usermanagement.data.model.domain.UserInfo
import com.evderen.usermanagement.data.model.response.TokenResponse
import com.evderen.usermanagement.data.model.response.UserInfoResponse
import com.evderen.usermanagement.google.GoogleSignInHelper
import com.evderen.usermanagement.google.ViewCallback
import com.evderen.usermanagement.mapping.AuthHeaders.bearerAuthHeader
import com.evderen.usermanagement.mapping.AuthHeaders.expiryTime
import com.evderen.usermanagement.utils.account.AccountStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Implementing all three callback interfaces lets Google, Facebook and network results return to
 * this one instance, which either persists them or forwards them to whichever listener field the
 * starting call stored.
 */
class UserManagement(
    private val context: Context,
    private val clientInformation: ClientInformation,
    private val userNetworkManager: UserNetworkManager
) : ViewCallback,
    FacebookCallback<LoginResult>, SessionListener {
    private val tag = "USER_MANAGEMENT"
    /**
     * Holds every persisted value the getters below read, so its state, not any field here,
     * decides whether a user counts as logged in.
     */
    private val accountStore = AccountStore(context, clientInformation)
    /**
     * The user id is appended to this prefix to form pictureUrl; with id 42 the result is the
     * prefix followed by 42, and when logged out it is the bare prefix.
     */
    private val pictureUrlPrefix = "https://account.example/core/cabinet/picture?userId="

    /**
     *
     * @return true: user is logged in, false: otherwise
     */
    val isLoggedIn: Boolean
        get() = try {
            // An id that is null, empty or only whitespace means logged out, and any exception
            // while reading the id is also treated as logged out.
            !accountStore.id.isNullOrBlank()
        } catch (e: java.lang.Exception) {
            false
        }

    fun getToken(): String {
        // Unlike authorizationHeader and refreshToken, this returns the stored value without
        // checking isLoggedIn.
        return accountStore.accessToken
    }


    fun getUserId(): String {
        // The id is read only after the isLoggedIn check, so a logged-out user gets an empty
        // string rather than a stale id.
        return if (isLoggedIn) accountStore.id else ""
    }

    fun loadUserInfo(getUserInfoCallback: UserInfoListener) {
        // The header is empty when no user is logged in, because authorizationHeader checks
        // isLoggedIn.
        userNetworkManager.getUserInfo(getUserInfoCallback, authorizationHeader)
    }

    /**
     *
     * @return picture url link
     */
    val pictureUrl: String
        get() {
            return pictureUrlPrefix + getUserId()
        }

    /**
     * Logs in with a username and password.
     */
    fun login(username: String, password: String) {
        userNetworkManager.login(username, password)
    }

    fun loginWithFacebook(activity: Activity){
        // The login result reaches this instance through the callback manager registered in
        // createFacebookCallbackManager, and the token tracker started there sends the new token
        // to the server.
        LoginManager.getInstance().logInWithReadPermissions(
            activity, listOf("email", "user_birthday", "public_profile"))
    }

    /**
     * Clears the stored account and reports the logged out state.
     */
    fun logout() {
        // User data and caches are cleared at once, while the account removal is asynchronous; the
        // logged out state is pushed only after removal succeeds, and on error the failure is only
        // logged so loginState keeps its previous value.
        accountStore.clearAllUserData()
        accountStore.clearCaches()
        accountStore.removeAccount()
            .subscribe({ onFinishedChanged(false) }) {
                Log.e(
                    tag,
                    "logout: ", it
                )
            }
    }

    /**
     * Lazy is required because loginStateFlow is declared further down; an eager initializer would
     * run before it is assigned and read null.
     */
    private val _loginState: Flowable<Boolean> by lazy {
        // The subject replays its latest value to new subscribers, LATEST keeps only the newest
        // value for slow consumers, and distinctUntilChanged drops repeats, so two logouts in a
        // row emit false once.
        loginStateFlow.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    val loginState: Flowable<Boolean>
        /**
         *
         * @return emits the logged in state
         */
        get() = _loginState

    /**
     * Registers a new account; the result is reported to [registerCallback].
     */
    fun register(
        username: String,
        email: String,
        password: String,
        confirmPassword: String,
        uri: Uri?,
        registerCallback: RegistrationListener
    ) {
        // Stored before the request starts so the result delivered to onRegistrationFailed reaches
        // it; a later register call replaces it.
        this.registerCallback = registerCallback
        userNetworkManager.register(username, email, password, confirmPassword, uri)
    }

    /**
     * @param loginCallback login results are reported through this interface
     */
    fun setLoginCallback(loginCallback: EnabledListener) {
        // This listener receives the enabled flag from onBusyChanged and false from onDismiss and
        // onError.
        this.loginCallback = loginCallback
    }
    @JvmName("createFacebookCallbackManager")
    fun createFacebookCallbackManager(): CallbackManager {
        // Every call creates a new manager and starts a new tracker, stopping the previous one.
        // The tracker forwards every non-null token it sees to the server.
        facebookTokenTracker?.stopTracking()
        facebookCallbackManager = CallbackManager.Factory.create()
        var accessToken: AccessToken? = null
        val tracker: AccessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(
                oldAccessToken: AccessToken?, currentAccessToken: AccessToken?
            ) {
                // Set the access token using
                // currentAccessToken when it's loaded or set.
                accessToken = currentAccessToken
                currentAccessToken?.let { userNetworkManager.loginUsingFacebook(it.token) }
            }
        }
        tracker.startTracking()
        facebookTokenTracker = tracker
        // Registers this instance for the manager's login results; a Facebook error reports false
        // through loginCallback.
        LoginManager.getInstance().registerCallback(facebookCallbackManager,this)
        return facebookCallbackManager
    }

    private var loginCallback: EnabledListener? = null
    private var registerCallback: RegistrationListener? = null
    /**
     * Holds the latest login state; onFinishedChanged feeds it and logout sends false through that
     * method.
     */
    private val loginStateFlow = BehaviorSubject.create<Boolean>()
    fun updateAccount(
        updateAccountInfoCallback: ErrorListener, firstName: String?,
        gender: Gender?, birthDate: String?, state: String?, city: String?, postalCode: String?,
        address: String?
    ) {
        // The outcome comes back through onUserChanged, which reports it to this listener and
        // stores the returned names.
        this.updateAccountInfoCallback = updateAccountInfoCallback
        userNetworkManager.updateAccount(
            authorizationHeader, firstName, gender, birthDate, state, city,
            postalCode, address
        )
    }

    fun updateProfilePicture(imageUri: Uri, updateProfilePictureCallback: RefreshListener) {
        // The outcome comes back through onCredentialsChanged, which stores any new picture URLs
        // before notifying this listener.
        this.updateProfilePictureCallback = updateProfilePictureCallback
        userNetworkManager.updateProfilePicture(imageUri, authorizationHeader)
    }

    override fun onTokenReceived(response: TokenResponse?) {
        // A null response is ignored; otherwise the refresh time is saved as the string form of
        // expiryTime applied to expireIn, using the synchronous setters rather than the async ones
        // in fetchUserInfo.
        response?.run {
            with(accountStore) {
                setTokenType(this@run.token_type)
                setAccessToken(this@run.accessToken)
                setRefreshTime(expiryTime(this@run.expireIn).toString())
                setRefreshToken(this@run.refresh_token)
            }
        }
    }

    override fun onRegistrationFailed(success: Boolean, errors: RegistrationErrors?) {
        // Both the success flag and any errors are forwarded, so the listener also hears about
        // successful registrations.
        registerCallback?.onRegistrationResult(success, errors)
    }

    override fun fetchUserInfo(user: UserInfoResponse): Completable? {
        // Returns null when tokenResponse holds no token response. Otherwise the user name is
        // written first. concat then subscribes to each remaining update in list order, starting
        // each one only after the previous one completes. The caller must subscribe to the
        // returned Completable.
        return userNetworkManager.tokenResponse
            ?.let { onPreferenceTokenReceived ->
                accountStore
                    .saveAccount(user.name)
                    .andThen(
                        Completable.concat(
                            listOf(
                                accountStore.setIdAsync(user.sub),
                                accountStore.setUserNameAsync(user.name),
                                accountStore.setFirstNameAsync(user.firstName),
                                accountStore.setLastNameAsync(user.lastName),
                                accountStore.setEmailAsync(user.email),
                                accountStore.setPictureSmallAsync(user.pictureSmall),
                                accountStore.setPictureLargeAsync(user.pictureLarge),
                                accountStore.setTokenTypeAsync(onPreferenceTokenReceived.token_type),
                                accountStore.setAccessTokenAsync(onPreferenceTokenReceived.accessToken),
                                accountStore.setRefreshTimeAsync(
                                    expiryTime(
                                        onPreferenceTokenReceived.expireIn
                                    ).toString()
                                ),
                                accountStore.setRefreshTokenAsync(onPreferenceTokenReceived.refresh_token)
                            )
                        )
                    )
            }
    }

    override fun onBusyChanged(busy: Boolean) {
        // The busy flag is passed on unchanged as the enabled value.
        loginCallback?.onEnabledChanged(busy)
    }

    override fun onConnectedChanged(success: Boolean) {
        // Nothing happens unless resetCallback has been set.
        resetCallback?.onCheckedChanged(success)
    }

    override fun onDismiss() {
        loginCallback?.onEnabledChanged(false)
    }

    override fun onError(error: FacebookException?) {
        loginCallback?.onEnabledChanged(false)
    }

    override fun onMessage(googleAccessToken: String) {
        // The Google token is exchanged through the same network manager that handles password and
        // Facebook logins.
        userNetworkManager.loginUsingGoogle(googleAccessToken)
    }

    override fun onReadyChanged(success: Boolean) {
        toggleCallback?.onVisibilityChanged(success)
    }

    override fun onCredentialsChanged(success: Boolean, smallUrl: String?, largeUrl: String?) {
        // A null URL leaves the stored picture unchanged, and the listener is told the result
        // whether or not any URL arrived.
        smallUrl?.let { accountStore.setPictureSmall(it) }
        largeUrl?.let { accountStore.setPictureLarge(it) }
        updateProfilePictureCallback?.onRefreshChanged(success)
    }

    override fun onFinishedChanged(success: Boolean) {
        loginStateFlow.onNext(success)
    }

    override fun onUserChanged(success: Boolean, account: UserInfo?) {
        // The listener is notified first; names are stored only on success with a non-null
        // account, and a blank name never overwrites the stored one.
        updateAccountInfoCallback?.onErrorChanged(success)
        if (success && account != null) {
            val updates = ArrayList<CompletableSource>()
            if (!account.firstName.isNullOrBlank()) {
                accountStore.setFirstName(account.firstName ?: "")
            }
            if (!account.lastName.isNullOrBlank()) {
                accountStore.setLastName(account.lastName ?: "")
            }
            Completable.concatArray(*updates.toTypedArray())
                .subscribe(NoOpAction)
        }
    }

    override fun onCancelledChanged(success: Boolean) {
        resultCallback?.onLoadingChanged(success)
    }

    override fun onSuccess(result: LoginResult?) {

    }
    override fun onCancel(){
        
    }

    private var updateProfilePictureCallback: RefreshListener? = null
    private var updateAccountInfoCallback: ErrorListener? = null
    private var toggleCallback: VisibilityListener? = null
    private var resetCallback: CheckedListener? = null
    private var resultCallback: LoadingListener? = null
    /**
     * Assigned in createFacebookCallbackManager, which must run before anything reads it.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * Kept so the next createFacebookCallbackManager call can stop the previous tracker before
     * starting a new one.
     */
    private var facebookTokenTracker: AccessTokenTracker? = null
    val userEmail: String
        get() = accountStore.email

    /**
     * Empty when logged out; otherwise bearerAuthHeader builds it from the stored access token.
     */
    val authorizationHeader: String
        get() = if (isLoggedIn) bearerAuthHeader(accountStore.accessToken) else ""

    val userName: String
        get() = accountStore.userName

    val firstName: String
        get() = accountStore.firstName

    val lastName: String
        get() = accountStore.lastName

    fun getSignInIntent(activity: Activity): Intent {
        // The Google client id comes from clientInformation.
        return GoogleSignInHelper.createSignInIntent(activity, clientInformation.googleClientId)
    }

    val displayPicture: String
        get() = accountStore.pictureSmall.ifEmpty { pictureUrl }

    /**
     * Empty when logged out, so refreshAccessToken cannot send a stale token.
     */
    val refreshToken: String
        get() = if (isLoggedIn) accountStore.refreshToken else ""

    /**
     * Empty when logged out; otherwise the stored authHeader value.
     */
    val encryptedToken: String
        get() = if (isLoggedIn) accountStore.authHeader else ""

    val tokenChanges: Observable<String>
        get() = accountStore.tokenChanges

    /**
     * Starts signing in with the result of a Google sign in; results are reported back to this instance.
     * @param task the task result of the Google sign in attempt
     */
    fun signInWithGoogle(task: Task<GoogleSignInAccount>) {
        // The listener is set before the token request starts so that the results are reported
        // back to this instance.
        GoogleSignInHelper.setListener(this)
        GoogleSignInHelper.requestAccessToken(task, clientInformation)
    }

    /**
     * Refreshes the access token with the refresh token, doing nothing when no user is logged in.
     */
    fun refreshAccessToken() {
        if (isLoggedIn) {
            userNetworkManager.getNewToken(refreshToken)
        }
    }

    // Fetches the profile details when an account is stored without a small picture
    private fun refreshUserInfoIfMissing() {
        // Called only from init, so the fetch happens once per instance and only for a stored
        // account that has no small picture.
        if (accountStore.hasAccount() && accountStore.pictureSmall.isEmpty()) {
            val callback = object : UserInfoListener {
                override fun onUserInfoLoaded(userInfo: UserInfoResponse) {
                    accountStore.setPictureLarge(userInfo.pictureLarge)
                    accountStore.setPictureSmall(userInfo.pictureSmall)
                    accountStore.setFirstName(userInfo.firstName)
                    accountStore.setLastName(userInfo.lastName)
                    accountStore.setUserName(userInfo.name)
                }

                // A logout signal during this fetch is ignored.
                override fun onLogout() {}
            }
            // The refresh is only started here; getUserInfo runs right after with a header built
            // from the access token stored at that moment.
            refreshAccessToken()
            userNetworkManager.getUserInfo(callback, authorizationHeader)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * after every property. Moved higher, assigning userActionsCallbacks could call back into members such
     * as loginStateFlow before they are assigned.
     */
    init {
        refreshUserInfoIfMissing()
        // From here on userNetworkManager can deliver its results to this instance's
        // SessionListener overrides.
        userNetworkManager.userActionsCallbacks = this
    }
}
