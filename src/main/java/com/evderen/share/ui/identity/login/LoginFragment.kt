/*
 * Runs the login screen and turns view model requests into Android actions. It reads the email and
 * password fields, starts Google and Facebook sign-in, opens links, navigates to registration, and
 * closes the activity with RESULT_OK once sign-in succeeds. Results from the external sign-in
 * screens come back through onActivityResult. That method sends the Google request code to
 * signInWithGoogle and the Facebook login request code to the stored callback manager.
 */
package com.evderen.share.ui.identity.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.evderen.share.binding.LoginBinding
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

class LoginFragment : BaseFragment<LoginBinding, LoginView, LoginViewModel>(), LoginView {
    val loginView: LoginView
        get() = this
    /**
     * Set in startFacebookLogin, or in onActivityResult when the fragment was recreated
     * before the Facebook result arrived.
     */
    lateinit var callbackManager: CallbackManager

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }


    override fun getNavigator(): LoginView = loginView
    override fun showErrorRes(res: Int) { showSnackbar(res) }
    override fun getLayoutId(): Int = R.layout.fragment_login

    /**
     * Inside apply, this is the binding, so the label selects the fragment's view model; the
     * fields are read at the moment of the call.
     */
    override fun submitLogin() {
        binding.apply {
            this@LoginFragment.viewModel.login(emailField.text.toString(), passwordField.text.toString())
        }
    }

    override fun startGoogleSignIn() {
        // 13579 is the request code of the Google sign-in result
        startActivityForResult(
            viewModel.userManagement.getSignInIntent(requireActivity()),
            13579
        )
    }

    override fun navigateToRegister() { findSafeNavController(binding.root)?.navigate(R.id.action_register) }


    /**
     * Opens the parsed URI in whatever activity handles ACTION_VIEW for it.
     */
    override fun openLink(link: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
            startActivity(this)
        }
    }

    /**
     * Skipped when the fragment is no longer attached, because requireActivity would throw.
     */
    override fun finishSignIn() {
        if (isAdded) {
            requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun startFacebookLogin() {
        // The manager is created before login starts so that it exists when onActivityResult
        // receives the Facebook result.
        callbackManager =
            viewModel.userManagement
                .createFacebookCallbackManager()
        viewModel.userManagement.loginWithFacebook(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13579) {
            // Any exception while reading the account clears the loading indicator that was shown
            // when Google sign-in was requested.
            try {
                val account =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                viewModel.userManagement.signInWithGoogle(account)
            } catch (apiException: Exception) {
                apiException.printStackTrace()
                viewModel.hideLoading()
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // showLoading also registers the view model again as login callback before the
            // Facebook result is handled.
            viewModel.showLoading()
            if (!::callbackManager.isInitialized) {
                callbackManager = viewModel.userManagement.createFacebookCallbackManager()
            }
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
