/*
 * Holds one page of FileModel items together with the Limit, Offset and Total values read by Gson.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FileItems : Serializable {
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
    var files: List<FileModel> = mutableListOf()
    /**
     * Prepends the new items, so files [f3] plus [f1,f2] becomes [f1,f2,f3]; the paging counters
     * stay unchanged, and a null list leaves files as it was.
     */
    fun addLoadedData(newFilesList:List<FileModel>?) {
        val temp: MutableList<FileModel> = mutableListOf()
        try {
            temp.addAll(newFilesList!!)
        } catch (ignored: Exception) {
        }
        temp.addAll(files)
        files = temp
    }
}
