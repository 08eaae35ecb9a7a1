/*
 * Pairs an optional sort type with an optional sort order, and toString prints null for any part
 * that is unset.
 */
package com.evderen.share.data.model

import java.io.Serializable

data class SortCondtion(
    var sortType: SortType? = null,
    var sortOrder: SortOrder? = null
): Serializable {

    override fun toString(): String {
        return "SortCondtion(sortType=$sortType, sortOrder=$sortOrder)"
    }
}
