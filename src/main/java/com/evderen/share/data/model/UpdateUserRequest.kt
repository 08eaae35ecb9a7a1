/*
 * Holds optional user profile strings, each bound by Gson to a capitalized JSON key.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateUserRequest(

    @field:SerializedName("UserId")
    val userId:String? = null,
    @field:SerializedName("Username")
    val username: String? = null,
    @field:SerializedName("Phone")
    val phone: String? = null,
    @field:SerializedName("Role")
    val role: String? = null,
    @field:SerializedName("Email")
    val email: String? = null,
    @field:SerializedName("Name")
    val name: String? = null,
    @field:SerializedName("CreateDateTime")
    val createDateTime: String? = null,
    @field:SerializedName("LastLoginDateTime")
    val lastLoginDateTime: String? = null,
    @field:SerializedName("UserPic")
    val userPic: String? = null,
    @field:SerializedName("UserPicSmall")
    val userPicSmall: String? = null,
    @field:SerializedName("UserPicMedium")
    val userPicMedium: String? = null,
    @field:SerializedName("UserPicBig")
    val userPicBig: String? = null,
    @field:SerializedName("UserPicXl")
    val userPicXl: String? = null
): Serializable {

}
