/*
 * Parsed reset-password reply, shaped like ForgotPasswordResponse: a success flag, a status code
 * and a list of ErrorDetails.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also requires ErrorDetails to be Serializable.
 */
data class ResetPasswordResponse (

  @SerializedName("success"            ) var success            : Boolean?          = null,
  @SerializedName("responseStatusCode" ) var responseStatusCode : String?           = null,
  @SerializedName("error"              ) var error              : List<ErrorDetails>? = arrayListOf()

):Serializable
