/*
 * Top-level registration reply: value holds a RegisterInfo, error a single RegisterError and
 * errors a ValidationErrors object, all nullable, so callers must check each.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the forgot and reset replies, error here is one object, not a list.
 */
data class RegistererUserResponse (

  @SerializedName("value"              ) var value              : RegisterInfo?     = null,
  @SerializedName("success"            ) var success            : Boolean?          = null,
  @SerializedName("responseStatusCode" ) var responseStatusCode : String?           = null,
  @SerializedName("error"              ) var error              : RegisterError? = null,
  @SerializedName("errors"             ) var errors             : ValidationErrors? = null

):Serializable
