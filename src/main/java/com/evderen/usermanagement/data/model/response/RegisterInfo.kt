/*
 * Identity of a newly registered user, carried in the value field of RegistererUserResponse.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterInfo (
  @SerializedName("userId"   ) var userId   : String? = null,
  @SerializedName("username" ) var username : String? = null,
  @SerializedName("email"    ) var email    : String? = null

):Serializable
