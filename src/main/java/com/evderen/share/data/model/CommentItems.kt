/*
 * Holds one page of comments together with the Limit, Offset and Total values read from the JSON.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommentItems : Serializable {
    @SerializedName("Limit")
    @Expose
    var limit = 0

    @SerializedName("Offset")
    @Expose
    var offset = 0

    @SerializedName("Total")
    @Expose
    var total = 0

    @SerializedName("Items")
    @Expose
    var comments: List<Comment> = mutableListOf()
    /**
     * Puts the new comments before the existing ones, so [c3] plus [c1,c2] gives [c1,c2,c3]; a
     * null argument is swallowed and the old list is kept.
     */
    fun addLoadedData(additionalComments: List<Comment>?) {
        val temp: MutableList<Comment> = mutableListOf()
        try {
            temp.addAll(additionalComments!!)
        } catch (ignored: Exception) {
        }
        temp.addAll(comments)
        comments = temp
    }
}
