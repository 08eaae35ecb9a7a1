/*
 * Gson fills these string lists from the capitalized Gender and PhoneNumber keys of an
 * account-update error reply.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateAccountErrors(
    @SerializedName("Gender")
    var gender: MutableList<String> = mutableListOf(),

    @SerializedName("PhoneNumber")
    var phoneNumber: MutableList<String> = mutableListOf(),
): Serializable
