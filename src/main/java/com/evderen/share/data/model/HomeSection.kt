/*
 * Pairs a named, replaceable item list with its CustomList type.
 */
package com.evderen.share.data.model

import com.evderen.share.data.enums.CustomList

data class HomeSection<T>(
    val customListType: CustomList,
    var items: List<T>,
    val name: String,
    val isNew: Boolean = false
)
