/*
 * Holds the JSON reply from a token request, with Gson mapping the snake_case keys onto these
 * fields; a successful reply and an error reply both parse into this one type.
 */
package com.evderen.usermanagement.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so any key the reply leaves out stays an empty string or zero.
 */
data class TokenResponse(

    @SerializedName("id_token")
    var idToken:String = "",
    @SerializedName("access_token")
    var accessToken:String = "",
    @SerializedName("expires_in")
    var expireIn: Long = 0,
    @SerializedName("token_type")
    var token_type:String = "",
    @SerializedName("refresh_token")
    var refresh_token:String = "",

    @SerializedName("error")
    var error:String = "",
    @SerializedName("error_description")
    var errorDescription:String = "",
): Serializable
