/*
 * Holds a user's first and last name, which Gson maps from the capitalized JSON keys FirstName and
 * LastName.
 */
package com.evderen.usermanagement.data.model.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfo(
    @SerializedName("FirstName")
    var firstName: String? = "",
    @SerializedName("LastName")
    var lastName: String? = ""
): Serializable
