/*
 * Bundles an email, a new password, its confirmation and a code into one Gson request body with
 * capitalized keys.
 */
package com.evderen.usermanagement.data.model.requestBody

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResetPasswordBody(

    @SerializedName("Email")
    internal val email: String,

    @SerializedName("Password")
    internal val password: String,

    @SerializedName("ConfirmPassword")
    internal val confirmPassword: String,

    @SerializedName("Code")
    internal val code: String

): Serializable
