/*
 * Error block of a registration reply: a code, a message and a list of ErrorDetails.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent keys keep their defaults, so details is an empty list rather than null unless the JSON
 * sends null.
 */
data class RegisterError (
  @SerializedName("code"    ) var code    : String?          = null,
  @SerializedName("message" ) var message : String?          = null,
  @SerializedName("details" ) var details : List<ErrorDetails>? = arrayListOf()

):Serializable
