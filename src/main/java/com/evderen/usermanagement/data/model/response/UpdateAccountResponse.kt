/*
 * Gson maps an account-update reply onto these fields, with the per-field error lists nested in
 * UpdateAccountErrors.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so any key the reply omits stays null and callers must check each
 * field.
 */
data class UpdateAccountResponse(
    @SerializedName("success")
    var success:Boolean? = null,

    @SerializedName("responseStatusCode")
    var responseStatusCode:String? = null,

    @SerializedName("title")
    var title:String? = null,

    @SerializedName("status")
    var status:Int? = null,

    @SerializedName("traceId")
    var traceId: String? = null,

    @SerializedName("errors")
    var errors: UpdateAccountErrors? = null,
): Serializable
