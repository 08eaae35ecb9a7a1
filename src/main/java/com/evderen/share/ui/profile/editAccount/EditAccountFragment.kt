/*
 * The screen for editing the signed-in user's account. It hands user actions to
 * EditAcoountViewModel and implements EditAccountView, so the view model can call back to open the
 * image chooser, show the date picker, check a gender chip and report results. A picked image
 * comes back through onActivityResult, where it is shown and passed on for upload. A picked date
 * comes back through onDateSet. A successful update shows a message and navigates up, while a
 * failed one only shows a message.
 */
package com.evderen.share.ui.profile.editAccount

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import com.evderen.share.binding.EditAccountBinding
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R
import com.evderen.usermanagement.data.model.Gender
import java.util.Calendar

class EditAccountFragment: BaseFragment<EditAccountBinding, EditAccountView, EditAcoountViewModel>(), EditAccountView, DatePickerDialog.OnDateSetListener{
    /**
     * The request code that ties the chooser started in pickImage to the result handled in
     * onActivityResult.
     */
    private val pickImageRequestCode = 2312
    override fun getViewModelClass() = EditAcoountViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_edit_account

    override fun getNavigator(): EditAccountView = asEditAccountView()

    override fun onAccountUpdated() {
        showSnackbar(R.string.update_account_info_success)
        findSafeNavController(binding.root)?.navigateUp()
    }

    override fun onAccountUpdateFailed() {
        showSnackbar(R.string.update_account_info_fail)
    }

    override fun onPictureUploaded() {
        showSnackbar(R.string.upload_completed)
    }

    override fun pickImage() {
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(i, "Select Picture"), pickImageRequestCode)
    }

    override fun pickDateOfBirth() {
        activity?.let {
            val mDate = Calendar.getInstance()
            val mYear = mDate[Calendar.YEAR]
            // The dialog opens on January 1 of the current year (month index 0, day 1), not on the
            // user's stored birth date.
            val dialog = DatePickerDialog(it, this, mYear, 0, 1 )
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser returns a result other than RESULT_OK and is ignored, so nothing is
        // shown or uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // Only results from the chooser started in pickImage, which uses this request code,
            // are handled here.
            if (requestCode == pickImageRequestCode) {
                binding.profileImage.setImageURI(data?.data)
                binding.profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image view may get a null URI, but the upload only starts when the result
                // actually carries one.
                data?.data?.let {
                    viewModel.uploadImage(it)
                }
            }
        }
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so index 2 is sent as 3.
        viewModel.setDateOfBirth(year, month + 1, day)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model already loads the user info in its init. This second load only runs when
        // no first name is held yet, for example after a failed or logged-out load.
        if (viewModel.firstName.value.isNullOrEmpty())
            viewModel.fetchUserInfo()
    }

    override fun setGender(gender: Gender?) {
        gender?.let{
            when(it){
                Gender.MALE -> binding.chipOther.isChecked = true
                Gender.FEMALE -> binding.chipFemale.isChecked= true
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun asEditAccountView() : EditAccountView = this
}
