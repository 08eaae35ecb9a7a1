package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys match the server's capitalised field names; a field without errors stays null.
 */
data class ValidationErrors(
    @SerializedName("Email")
    var email: List<String>? = null,

    @SerializedName("Username")
    var username: List<String>? = null,

    @SerializedName("Password")
    var password: List<String>? = null,

    @SerializedName("ConfirmPassword")
    var confirmPassword: List<String>? = null,
) : Serializable
