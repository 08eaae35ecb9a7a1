/*
 * Describes one slider entry with its Gson key mappings. Every property is nullable and defaults
 * to null, so a missing key leaves null. Readers must null-check each field, including enable and
 * postsCount.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Slider(
    @SerializedName("SliderId")
    @Expose
    val sliderId: Int? = null,
    @SerializedName("Name")
    @Expose
    val name: String? = null,
    @SerializedName("Description")
    @Expose
    val description: String? = null,
    @SerializedName("Enable")
    @Expose
    val enable: Boolean? = null,
    @SerializedName("CreateBy")
    @Expose
    val createBy: String? = null,
    @SerializedName("CategoryId")
    @Expose
    val categoryId: Int? = null,
    @SerializedName("PostsCount")
    @Expose
    val postsCount: Int? = null,

)
