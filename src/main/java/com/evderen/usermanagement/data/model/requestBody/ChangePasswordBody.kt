/*
 * Carries the old password, the new password and its confirmation as a Gson request body with
 * lowercase JSON keys.
 */
package com.evderen.usermanagement.data.model.requestBody

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePasswordBody(

        @SerializedName("oldpassword")
        internal val oldPassword: String,

        @SerializedName("newpassword")
        internal val newPassword: String,

        @SerializedName("confirmpassword")
        internal val confirmPassword: String

        ) : Serializable
