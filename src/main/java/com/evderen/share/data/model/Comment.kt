/*
 * Describes one comment on a post, and Gson maps the capitalised JSON keys onto properties.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isDeletable is the only mutable property and has neither annotation. Its value therefore comes
 * from none of the keys above and is set on the instance after it is built.
 */
data class Comment(
    @SerializedName("UserId")
    @Expose
    val userId: String = "",
    @SerializedName("Username")
    @Expose
    val userName: String = "",
    @SerializedName("UserRankIndex")
    @Expose
    val userRankIndex: Int = 0,
    @SerializedName("UserRankName")
    @Expose
    val userRankName: String = "",
    @SerializedName("Comment")
    @Expose
    val comment: String = "",
    @SerializedName("CommentDate")
    @Expose
    val commentDate: String = "",
    @SerializedName("PostId")
    @Expose
    val postId: Int = 0,
    @SerializedName("CommentId")
    @Expose
    val commentId: Int = 0,
    @SerializedName("UserPicUrl")
    @Expose
    val userPicUrl: String = "",
    var isDeletable: Boolean = false
)
