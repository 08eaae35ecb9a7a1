/*
 * Models a password-change reply: a success flag, a status code, a title, a numeric status, a
 * trace id and a nested ChangePasswordError.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All six fields default to null, so any key the JSON leaves out stays null and callers must
 * null-check each one.
 */
data class ChangePasswordResponse(

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("responseStatusCode")
    var responseStatusCode: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("traceId")
    var traceId: String? = null,

    @SerializedName("errors")
    var errors: ChangePasswordError? = null

) : Serializable
