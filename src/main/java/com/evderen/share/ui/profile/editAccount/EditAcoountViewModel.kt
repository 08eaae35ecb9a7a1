/*
 * Holds the editable account fields as LiveData for the edit-account screen and talks to
 * UserManagement to load info, update the account and upload a profile picture. Results come back
 * through the listener callbacks. After an upload or an account update, it sets a pending flag and
 * reloads the user info. onUserInfoLoaded then sees the flag and sends the reloaded info to
 * dataManager.updateUser, and updateUserSuccess clears the flag and notifies the fragment.
 */
package com.evderen.share.ui.profile.editAccount

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.JWT
import com.evderen.share.data.model.BaseResource
import com.evderen.share.helpers.toUpdateUserRequestWith
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.usermanagement.UserManagement
import com.evderen.usermanagement.callbacks.ErrorListener
import com.evderen.usermanagement.callbacks.RefreshListener
import com.evderen.usermanagement.callbacks.UserInfoListener
import com.evderen.usermanagement.data.model.Gender
import com.evderen.usermanagement.data.model.response.UserInfoResponse

class EditAcoountViewModel(
    appDataManager: ShareRepository,
    private val userManagement: UserManagement
): BaseViewModel<EditAccountView>(appDataManager), ErrorListener, UserInfoListener, RefreshListener {

    private val tag = "EDIT_ACCOUNT_VIEW_MODEL"
    /**
     * This flag is set after a picture upload and isInfoPending after an account update. Either
     * flag makes the next onUserInfoLoaded push the info to dataManager, and updateUserSuccess
     * clears it.
     */
    private var isUpdatePending = false
    private var isInfoPending = false
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    val dateOfBirth = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val country = MutableLiveData<String>()
    private val gender = MutableLiveData<Gender>()
    /**
     * This starts true because init starts a load at once. onUserInfoLoaded, onErrorChanged and
     * onLogout set it back to false.
     */
    val loading = MutableLiveData(true)
    val uploading = MutableLiveData(false)

    init {
        fetchUserInfo()
    }

    fun fetchUserInfo() {
        userManagement.loadUserInfo(this)
    }

    fun pickDateOfBirth(){
        callback?.pickDateOfBirth()
    }

    fun selectGender(selectedGender: Gender){
        gender.value = selectedGender
    }

    /**
     * The current LiveData values are sent as they are, so fields the user never loaded or set go
     * out as null.
     */
    fun submitUpdate(){
        loading.value = true
        userManagement.updateAccount(
            this,
            mobileNumber.value,
            gender.value,
            dateOfBirth.value,
            firstName.value,
            lastName.value,
            country.value,
            city.value
        )
    }

    fun setDateOfBirth(year: Int, month: Int, day: Int){
        // The parts are not zero-padded, so year Y, month 3, day 5 is stored as "Y-3-5".
        dateOfBirth.value = "$year-$month-$day"
    }

    fun uploadImage(data: Uri){
        uploading.value = true
        userManagement.updateProfilePicture(data, this)
    }

    fun onImagePickRequested(){
        callback?.pickImage()
    }

    /**
     * A true flag is taken as the upload having finished. It clears the upload spinner, marks the
     * picture as pending and reloads the user info so that onUserInfoLoaded syncs it.
     */
    override fun onRefreshChanged(refreshing: Boolean) {
        if (refreshing){
            dataManager.prefsManager.updateProfilePictureSignature()
            uploading.value = false
            callback?.onPictureUploaded()
            isUpdatePending = true
            fetchUserInfo()
        }
    }

    /**
     * A true flag marks the account info as pending and reloads it, so success is only reported
     * after the server sync. A false flag reports a failure. In both cases the spinner is cleared.
     */
    override fun onErrorChanged(error: Boolean) {
        if (error){
            isInfoPending = true
            fetchUserInfo()
        } else
            callback?.onAccountUpdateFailed()
        loading.value = false
    }

    override fun onLogout() {
        Log.i(tag, "fail to get user info")
        loading.value = false
    }

    override fun onUserInfoLoaded(userInfo: UserInfoResponse) {
        Log.i(tag, userInfo.toString())
        firstName.value = userInfo.firstName
        lastName.value = userInfo.lastName
        mobileNumber.value = userInfo.mobileNumber
        dateOfBirth.value = userInfo.dateOfBirth
        city.value = userInfo.city
        country.value = userInfo.country
        // The comparison ignores case. Any value other than male or female, including an empty
        // one, clears the gender.
        when(userInfo.gender.toLowerCase()){
            "female" -> gender.value = Gender.FEMALE
            "male" -> gender.value = Gender.MALE
            else -> gender.value = null
        }
        callback?.setGender(gender.value)
        loading.value = false
        // Sync the freshly loaded info with the server after a picture upload or account update
        if (isUpdatePending || isInfoPending)
            // The request is built from the decoded token plus the reloaded info. Errors go to
            // updateUserFail, which does nothing, so the pending flags stay set.
            dataManager.updateUser(
                JWT(userManagement.getToken()).toUpdateUserRequestWith(userInfo)
            ).subscribe(::updateUserSuccess, ::updateUserFail)
    }

    private fun updateUserSuccess(resource: BaseResource<Any>) {
        if (isUpdatePending) {
            isUpdatePending = false
            dataManager.prefsManager.updateProfilePictureSignature()
        }
        // Only an account update, not a picture upload, ends with onAccountUpdated, which makes
        // the fragment navigate up.
        if (isInfoPending) {
            isInfoPending = false
            callback?.onAccountUpdated()
        }
    }

    // Failures are ignored
    private fun updateUserFail(it: Throwable) {

    }
}
