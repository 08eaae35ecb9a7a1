/*
 * Wraps one email address, sent under the JSON key Email.
 */
package com.evderen.usermanagement.data.model.requestBody

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ForgotPasswordBody(

    @SerializedName("Email")
    val email: String

): Serializable
