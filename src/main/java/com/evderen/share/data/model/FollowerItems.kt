/*
 * Holds a page of users that Gson maps from capitalized JSON keys, and merges newly loaded users
 * in ahead of those already held.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FollowerItems : Serializable {
    @SerializedName("Total")
    @Expose
    var total:Int = 0

    @SerializedName("Offset")
    @Expose
    var offset:Int = 0

    @SerializedName("Limit")
    @Expose
    var limit:Int = 0

    @SerializedName("Items")
    @Expose
    var items: MutableList<User> = ArrayList()

    fun addLoadedData(items: List<User>?){
        val users = ArrayList<User>()
        // For held [a,b] and new [c], items becomes [c,a,b]; a null argument throws at !!, the
        // exception is swallowed, and items stays unchanged.
        return try {
            users.addAll(items!!)
            users.addAll(this.items)
            this.items = users
        } catch (ignored: Exception){}
    }

}
