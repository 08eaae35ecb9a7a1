/*
 * Holds one searched keyword and its timestamp. Gson exposes position under its own field name.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchHistoryItem(
    @SerializedName("keyword")
    @Expose
    var queryText: String = "",
    @SerializedName("timestamp")
    @Expose
    var timestamp: Long = 0
) {
    @Expose
    var position = 0
}
