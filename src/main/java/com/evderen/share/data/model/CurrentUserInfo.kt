/*
 * Holds three nullable follow and block flags read by Gson, where null means the key was missing
 * or null, and only isFollower can be reassigned.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentUserInfo(
    @field:SerializedName("IsFollower")
    @field:Expose
    var isFollower: Boolean? = null,

    @field:SerializedName("IsFollowee")
    @field:Expose
    val isFollowee: Boolean? = null,

    @field:SerializedName("IsBlocked")
    @field:Expose
    val isBlocked: Boolean? = null,

): Serializable
