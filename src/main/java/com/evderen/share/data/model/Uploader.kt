/*
 * Holds an uploader's profile and upload totals as a Gson-mapped, Serializable value. Each
 * property is read from and written to the JSON key in its @SerializedName, and @Expose includes
 * all of them when Gson only serializes exposed fields.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * uploaderId is the only non-nullable property and defaults to an empty string; every other
 * property is nullable and defaults to null.
 */
data class Uploader(
    @Expose
    @SerializedName("Username") val uploaderUsername: String? = null,
    @Expose
    @SerializedName("UserId") val uploaderId: String = "",
    @Expose
    @SerializedName("UserPic") val uploaderUserPic: String? = null,
    @Expose
    @SerializedName("UploadedFiles") val uploadedFiles: Int? = null,
    @Expose
    @SerializedName("UploadedFilesSize") val uploadedFilesSize: Double? = null,
    @Expose
    @SerializedName("UserRankIndex") val userRankIndex: Int? = null,
    @Expose
    @SerializedName("UserRankName") val userRankName: String? = null,
    @Expose
    @SerializedName("UserPicUrl") val uploaderUserPicUrl: String? = null
):Serializable {
    /**
     * Lists every property in declaration order, in the same shape as a generated data-class
     * toString.
     */
    override fun toString(): String {
        return "Uploader(" +
                "uploaderUsername=$uploaderUsername, " +
                "uploaderId=$uploaderId, " +
                "uploaderUserPic=$uploaderUserPic, " +
                "uploadedFiles=$uploadedFiles, " +
                "uploadedFilesSize=$uploadedFilesSize, " +
                "userRankIndex=$userRankIndex, " +
                "userRankName=$userRankName, " +
                "uploaderUserPicUrl=$uploaderUserPicUrl" +
                ")"
    }
}
