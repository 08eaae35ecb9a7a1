package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer of core/connect/userinfo. Absent keys keep the empty-string defaults.
 */
data class UserInfoResponse(
    @SerializedName("sub")
    var sub: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("preferred_username")
    var preferredUsername: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("FirstName")
    var firstName: String = "",
    @SerializedName("LastName")
    var lastName: String = "",
    @SerializedName("PictureSmall")
    var pictureSmall: String = "",
    @SerializedName("PictureLarge")
    var pictureLarge: String = "",
    @SerializedName("PhoneNumber")
    var mobileNumber: String = "",
    @SerializedName("DateOfBirth")
    var dateOfBirth: String = "",
    @SerializedName("City")
    var city: String = "",
    @SerializedName("Country")
    var country: String = "",
    @SerializedName("Gender")
    var gender: String = "",
) : Serializable
