/*
 * Holds the registration form state and drives validation, submission and the sign-in that
 * follows. The four text LiveData fields feed validateForm and submit. validateForm routes each
 * field's error through a RegisterView callback and posts submitEnabled. submit sends the values
 * and any picked image to userManagement.register, with this object as listener.
 * onRegistrationResult then clears loading, hands the result to the view and maps server errors
 * onto fields. The view answers success by calling signUp, and onEnabledChanged then either
 * finishes sign-in or re-enables submit.
 */
package com.evderen.share.ui.identity.register

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evderen.share.injection.ShareRepository
import com.evderen.share.helpers.isGreaterThan
import com.evderen.share.helpers.isLessThan
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.shareapp.R
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.callbacks.EnabledListener
import com.evderen.usermanagement.callbacks.RegistrationListener
import com.evderen.usermanagement.data.model.domain.RegistrationErrors
import com.evderen.usermanagement.data.model.domain.RegistrationErrorsTypes

class RegisterViewModel(
    private val userManagement: UserManagement,
    appDataManager: ShareRepository
) : BaseViewModel<RegisterView>(appDataManager), RegistrationListener, EnabledListener {

    /**
     * Set from the chooser result. It stays null when no image was picked and is sent as-is with
     * the registration.
     */
    private var selectedImageUri : Uri? = null
    /**
     * Starts false, so submit stays off until validateForm finds every field acceptable.
     */
    private val submitEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val usernameLive: MutableLiveData<String> = MutableLiveData<String>()
    private val emailLive: MutableLiveData<String> = MutableLiveData<String>()
    private val passwordLive: MutableLiveData<String> = MutableLiveData<String>()
    private val confirmPasswordLive: MutableLiveData<String> = MutableLiveData<String>()
    private var registrationLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Loading starts cleared. This view model takes userManagement's login callbacks when it
     * submits a registration.
     */
    init {
        hideLoading()
    }
    /**
     * setValue updates at once and must run on the main thread, unlike the postValue calls used
     * for submitEnabled.
     */
    private fun hideLoading() {
        registrationLoading.setValue(false)
    }

    private fun showLoading() {
        registrationLoading.setValue(true)
    }

    /**
     * Server conflicts use the same callbacks as validateForm. A taken username goes through
     * showConfirmError, which also carries the username-length message. A taken email goes through
     * showPasswordError, which carries the email-format message. A null or empty list neither
     * shows nor clears anything.
     */
    private fun showRegistrationErrors(errors: ArrayList<RegistrationErrorsTypes>?) {
        if (errors != null && errors.contains(RegistrationErrorsTypes.USERNAME_ALREADY_TAKEN)) {
            callback?.showConfirmError(R.string.validation_username_taken)
        }
        if (errors != null && errors.contains(RegistrationErrorsTypes.EMAIL_ALREADY_TAKEN)) {
            callback?.showPasswordError(R.string.validation_email_taken)
        }
    }

    /**
     * Starts the login and marks loading as shown. In this class only onRegistrationResult clears
     * loading again.
     */
    fun signUp(email: String, password: String) {
        userManagement.login(email, password)
        showLoading()
    }

    fun signUpWithAvatar(
        username: String,
        email: String,
        password: String,
        passwordConfirmation: String,
        image: Uri?
    ) {
        // The login callback is registered before register is called, so the login later started
        // by signUp already has this object as its callback.
        userManagement.setLoginCallback(this)
        userManagement.register(username, email, password, passwordConfirmation,image,this)
       }

    @Suppress("UsePropertyAccessSyntax")
    fun validateForm() {
        // All four checks always run, so every field's error is set or cleared on each call. Any
        // failing check leaves valid false.
        var valid = true

        // Two null values compare equal, so two never-set password fields pass this check.
        if (passwordLive.getValue() != confirmPasswordLive.getValue()) {
            callback?.showEmailError(R.string.password_not_matched)
            valid = false
        } else {
            callback?.showEmailError(null)
        }

        if (emailLive.getValue() != null &&
            emailLive.getValue()!!.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$".toRegex())
        ) {
            callback?.showPasswordError(null)
        } else {
            callback?.showPasswordError(R.string.invalid_email)
            valid = false
        }

        // The password rules form one chain, so only the first failing rule is shown: length, then
        // lowercase, uppercase and digit. Each .*X.* pattern works as a contains test because
        // matches demands a full-string match. For example, Passw0rd passes all four, while
        // password stops at the uppercase rule.
        if (isLessThan(passwordLive.getValue()?.length, 6)) {
            callback?.showNameError(R.string.validation_short_password)
            valid = false
        } else if (passwordLive.getValue() == null ||
            !(passwordLive.getValue()!!.matches(".*[a-z].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_username_need_lowercase)
            valid = false
        } else if (passwordLive.getValue() == null ||
            !(passwordLive.getValue()!!.matches(".*[A-Z].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_password_need_uppercase)
            valid = false
        } else if (passwordLive.getValue() == null ||
            !(passwordLive.getValue()!!.matches(".*[0-9].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_password_need_digits)
            valid = false
        } else {
            callback?.showNameError(null)
        }

        // When no username was entered, the length goes to isGreaterThan as null, and the helper
        // decides that case.
        if (isGreaterThan(usernameLive.getValue()?.length, 5)) {
            callback?.showConfirmError(null)
        } else {
            callback?.showConfirmError(R.string.validation_short_username)
            valid = false
        }
        // postValue delivers later on the main thread, so observers can see the new state only
        // after this call returns.
        submitEnabled.postValue(valid)
    }

    /**
     * These getters return the mutable instances themselves, so any holder can write the values
     * that validateForm and submit read.
     */
    fun getSubmitEnabled(): MutableLiveData<Boolean> = submitEnabled

    fun getConfirmPasswordLive(): MutableLiveData<String> = confirmPasswordLive

    fun getEmailLive(): MutableLiveData<String> = emailLive

    fun getPasswordLive(): MutableLiveData<String> = passwordLive

    fun getRegistrationLoading(): LiveData<Boolean> = registrationLoading

    fun getUsernameLive(): MutableLiveData<String> = usernameLive

    fun goBack() {
        callback?.navigateBack()
    }

    fun pickImage() {
        callback?.pickImage()
    }

    fun submit() {
        // Cleared before sending. It comes back on only through validateForm or
        // onEnabledChanged(false). Missing fields are sent as empty strings.
        submitEnabled.setValue(false)
        val username = usernameLive.getValue() ?: ""
        val email = emailLive.getValue() ?: ""
        val password = passwordLive.getValue() ?: ""
        val confirmPassword = confirmPasswordLive.getValue() ?: ""
        signUpWithAvatar(username, email, password, confirmPassword, selectedImageUri)
    }

    fun setSelectedImageUri(uri: Uri?) {
        selectedImageUri = uri
    }

    /**
     * True moves on through finishSignIn. False re-enables submit so the form can be sent
     * again.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            callback?.finishSignIn()
        } else {
            submitEnabled.postValue(true)
        }
    }

    override fun onRegistrationResult(result: Boolean, errors: RegistrationErrors?) {
        // The view gets the result before field errors are shown, and on true it starts the login.
        // Any reported error type then keeps submit off until validateForm runs again.
        hideLoading()
        callback?.onRegistrationResult(result)
        showRegistrationErrors(errors?.errorTypes)
        if (errors?.errorTypes!=null && errors.errorTypes!!.isNotEmpty()){
            submitEnabled.postValue(false)
        }
    }
}
