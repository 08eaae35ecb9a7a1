/*
 * Holds the error data from a password change: confirm-password messages, a code, a message and a
 * list of ErrorDetails.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The lists start out empty, but their types are nullable, so an explicit JSON null replaces those
 * defaults.
 */
data class ChangePasswordError(

    @SerializedName("ConfirmPassword")
    var confirmPassword: MutableList<String>? = mutableListOf(),

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("details")
    var details: MutableList<ErrorDetails>? = mutableListOf()

) : Serializable
