/*
 * Acts as the registration screen's view. It shows the per-field errors and messages that
 * RegisterViewModel pushes through the RegisterView methods, and passes user events back to that
 * view model. Every text change in the four inputs reruns viewModel.validateForm, which answers by
 * calling the show...Error methods. When the view model reports a successful registration, the
 * fragment reads two inputs and calls viewModel.signUp; the view model later calls finishSignIn
 * once onEnabledChanged reports true. A picked image goes out through the system chooser and comes
 * back in onActivityResult, which hands the URI to the view model.
 */
package com.evderen.share.ui.identity.register

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.evderen.share.binding.RegisterBinding
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

class RegisterFragment : BaseFragment<RegisterBinding, RegisterView, RegisterViewModel>(), RegisterView, TextWatcher {

    /**
     * Request code checked in onActivityResult to recognize the chooser's result; results with any
     * other code are ignored there.
     */
    private val pickImageRequestCode = 2312

    override fun showNameError(message: Int?) {
        // A null id clears the field's error and a non-null id is resolved to its string. The view
        // model sends its password-rule messages through this method.
        binding.thirdLayout.error = message?.let { getString(it) }
    }

    override fun getNavigator(): RegisterView = asRegisterView()

    override fun getViewModelClass(): Class<RegisterViewModel> {
        return RegisterViewModel::class.java
    }

    override fun showEmailError(message: Int?) {
        binding.firstLayout.error = message?.let { getString(it) }
    }

    /**
     * A null id shows nothing. This is used for the failed-registration message.
     */
    fun showErrorMessage(message: Int?) {
        if (message != null) {
            showSnackbar(message)
        }
    }

    override fun pickImage() {
        val takeVideoIntent = Intent(Intent.ACTION_GET_CONTENT)
        takeVideoIntent.type = "image/*"
        // Wraps the ACTION_GET_CONTENT request for any image type in a chooser. The chosen item's
        // URI arrives in onActivityResult under pickImageRequestCode.
        startActivityForResult(
            Intent.createChooser(takeVideoIntent, "Select Picture"),
            pickImageRequestCode
        )
    }

    override fun navigateBack() {
        // If findSafeNavController returns null, nothing happens.
        findSafeNavController(binding.root)?.navigateUp()
    }

    override fun showPasswordError(message: Int?) {
        binding.secondLayout.error = message?.let { getString(it) }
    }

    override fun finishSignIn() {
        // RESULT_OK is set before finish so the caller that started the activity receives success.
        // Both calls are skipped when the fragment has no activity.
        this.activity?.setResult(Activity.RESULT_OK)
        this.activity?.finish()
    }

    override fun onRegistrationResult(registered: Boolean) {
        if (registered) {
            // On success, the typed values are reused to log in at once. signUp also switches the
            // loading state on.
            val safeDataBinding = binding
            val username = safeDataBinding.firstInput.text.toString()
            val password = safeDataBinding.thirdInput.text.toString()
            viewModel.signUp(username, password)
        } else {
            showErrorMessage(R.string.error_register)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode) {
            // Both steps run only for an OK result of this request. A null intent or URI is passed
            // on as null.
            binding.avatarView?.setImageURI(data?.data)
            viewModel.setSelectedImageUri(data?.data)
        }
    }

    override fun onResume() {
        super.onResume()
        val safeDataBinding = binding
        // All four inputs share this fragment as their TextWatcher, so typing in any of them
        // reaches onTextChanged.
        safeDataBinding.firstInput.addTextChangedListener(this)
        safeDataBinding.thirdInput.addTextChangedListener(this)
        safeDataBinding.fourthInput.addTextChangedListener(this)
        safeDataBinding.secondInput.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Revalidates the whole form on every keystroke, not only the field that changed.
        viewModel.validateForm()
    }

    override fun showConfirmError(message: Int?) {
        binding.fourthLayout.error = message?.let { getString(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register
    }


    fun asRegisterView(): RegisterView {
        return this
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
