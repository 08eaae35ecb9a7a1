/*
 * Gson maps a picture-update reply's success flag, status code and list of ErrorDetails onto this
 * object.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The error list defaults to empty but is nullable, so a JSON null can still leave it null.
 */
data class UpdatePictureResponse(
    @SerializedName("success")
    var success:Boolean? = null,

    @SerializedName("responseStatusCode")
    var responseStatusCode:String? = null,

    @SerializedName("error")
    var error: MutableList<ErrorDetails>? = mutableListOf(),

    ): Serializable
