/*
 * Holds the search filters a user can set, reports whether any of them is active, and builds a
 * readable summary of all of them.
 */
package com.evderen.share.data.model

import com.evderen.share.data.enums.FileSize
import com.evderen.share.data.enums.TimePeriod
import java.io.Serializable

data class SearchFilterModel(
    var uploaderName: String? = null,
    var extension: String? = null,
    var fileSize: FileSize = FileSize.ANY,
    var uploadDate: TimePeriod = TimePeriod.ANY,
    var category: Category? = null
) : Serializable {
    fun isFiltered(): Boolean {
        // Returns true once any field leaves its default, which is null for the nullable fields
        // and ANY for size and date.
        return uploaderName != null || extension != null || category != null || uploadDate != TimePeriod.ANY || fileSize != FileSize.ANY
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Unset values are printed as they are, so a null uploaderName gives "Uploaded by null, "
        // and a null category gives "in category null ".
        builder.append("Uploaded by $uploaderName, ")
            .append("at $uploadDate ")
            .append("in category ${category?.name} ")
            .append("with sizes in ${fileSize} ")
            .append("show files have extension: $extension")
        return builder.toString()
    }
}
