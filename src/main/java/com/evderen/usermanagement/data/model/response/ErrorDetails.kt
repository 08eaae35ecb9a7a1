/*
 * Pairs one error code with its message, and ChangePasswordError keeps a list of these.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorDetails(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null

) : Serializable
