/*
 * Parsed forgot-password reply: a success flag, a status code and a list of ErrorDetails.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so a no-arg constructor exists and a missing error key keeps the
 * empty list.
 */
data class ForgotPasswordResponse (

  @SerializedName("success"            ) var success            : Boolean?          = null,
  @SerializedName("responseStatusCode" ) var responseStatusCode : String?           = null,
  @SerializedName("error"              ) var error              : List<ErrorDetails>? = arrayListOf()

):Serializable
