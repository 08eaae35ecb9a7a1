package com.evderen.share.ui.identity.register

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.p
import com.evderen.share.data.DataManager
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
    appDataManager: DataManager
) : BaseViewModel<RegisterView>(appDataManager), RegistrationListener, EnabledListener {

    private var selectedImageUri : Uri? = null
    /**
     * Starts false, so submit stays disabled until validateForm succeeds.
     */
    private val submitEnabled: p<Boolean> = p<Boolean>(false)
    private val usernameLive: p<String> = p<String>()
    private val emailLive: p<String> = p<String>()
    private val passwordLive: p<String> = p<String>()
    private val confirmPasswordLive: p<String> = p<String>()
    private var registrationLoading: p<Boolean> = p<Boolean>()
    /**
     * Loading starts cleared. This view model is registered with userManagement to receive its
     * callbacks.
     */
    init {
        hideLoading()
        userManagement.registerListener(this)
    }
    private fun hideLoading() {
        registrationLoading.l(false)
    }

    private fun showLoading() {
        registrationLoading.l(true)
    }

    /**
     * Null errors show nothing. Each taken-type sets its own field error, and both can appear
     * together.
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
     * Calls login with the entered values, then marks loading as true.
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
        userManagement.registerUser(username, email, password, passwordConfirmation,image,this)
       }

    /**
     * Every check runs even after one fails, so each field's error is set or cleared. The form is
     * valid only if all checks pass.
     */
    @Suppress("UsePropertyAccessSyntax")
    fun validateForm() {
        var valid = true

        // Two null values compare equal, so untouched fields pass this check.
        if (passwordLive.e() != confirmPasswordLive.e()) {
            callback?.showEmailError(R.string.password_not_matched)
            valid = false
        } else {
            callback?.showEmailError(null)
        }

        if (emailLive.e() != null &&
            emailLive.e()!!.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$".toRegex())
        ) {
            callback?.showPasswordError(null)
        } else {
            callback?.showPasswordError(R.string.invalid_email)
            valid = false
        }

        // Password rules stop at the first failure, so only one password message shows. The order
        // is length, lowercase, uppercase, digit. For example, "Abcdef" fails only on the digit
        // rule.
        if ((passwordLive.e()?.length).isLessThan(6)) {
            callback?.showNameError(R.string.validation_short_password)
            valid = false
        } else if (passwordLive.e() == null ||
            !(passwordLive.e()!!.matches(".*[a-z].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_username_need_lowercase)
            valid = false
        } else if (passwordLive.e() == null ||
            !(passwordLive.e()!!.matches(".*[A-Z].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_password_need_uppercase)
            valid = false
        } else if (passwordLive.e() == null ||
            !(passwordLive.e()!!.matches(".*[0-9].*".toRegex()))
        ) {
            callback?.showNameError(R.string.validation_password_need_digits)
            valid = false
        } else {
            callback?.showNameError(null)
        }

        // The username error is cleared only when this length check passes.
        if ((usernameLive.e()?.length).isGreaterThan(5)) {
            callback?.showConfirmError(null)
        } else {
            callback?.showConfirmError(R.string.validation_short_username)
            valid = false
        }
        submitEnabled.j(valid)
    }

    fun getSubmitEnabled(): p<Boolean> = submitEnabled

    fun getConfirmPasswordLive(): p<String> = confirmPasswordLive

    fun getEmailLive(): p<String> = emailLive

    fun getPasswordLive(): p<String> = passwordLive

    fun getRegistrationLoading(): LiveData<Boolean> = registrationLoading

    fun getUsernameLive(): p<String> = usernameLive

    fun goBack() {
        callback?.hideLoading()
    }

    fun pickImage() {
        callback?.showLoading()
    }

    /**
     * Submit is disabled before registering. Null fields become empty strings, so registerUser
     * always receives non-null text.
     */
    fun submit() {
        submitEnabled.l(false)
        val username = usernameLive.e() ?: ""
        val email = emailLive.e() ?: ""
        val password = passwordLive.e() ?: ""
        val confirmPassword = confirmPasswordLive.e() ?: ""
        signUpWithAvatar(username, email, password, confirmPassword, selectedImageUri)
    }

    fun setSelectedImageUri(uri: Uri?) {
        selectedImageUri = uri
    }

    /**
     * True moves on through navigateToLogin. False re-enables submit so the form can be sent
     * again.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            callback?.navigateToLogin()
        } else {
            submitEnabled.j(true)
        }
    }

    /**
     * Steps run in this order: loading is cleared, the result goes to the view, then per-field
     * errors are shown. Submit stays disabled while any error type is present.
     */
    override fun onRegistrationResult(result: Boolean, errors: RegistrationErrors?) {
        hideLoading()
        callback?.setTermsAccepted(result)
        showRegistrationErrors(errors?.errorTypes)
        if (errors?.errorTypes!=null && errors.errorTypes!!.isNotEmpty()){
            submitEnabled.j(false)
        }
    }
}
