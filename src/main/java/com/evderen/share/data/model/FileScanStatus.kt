/*
 * Holds the outcome of a file scan as Gson maps it from JSON keys of the same names. Every field
 * is nullable and defaults to null, so any key missing from the payload stays null.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Values are kept as received, and nothing here checks that passedEngines is at most totalEngines.
 */
data class FileScanStatus(
        @SerializedName("fileHash")
        val fileHash: String? = null,

        @SerializedName("totalEngines")
        val totalEngines: Int? = null,

        @SerializedName("passedEngines")
        val passedEngines: Int? = null,

        @SerializedName("passedPercentage")
        val passedPercentage: Double? = null,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("scanDate")
        val scanDate: String? = null,

        @SerializedName("scanResult")
        val scanResult: String? = null,

        @SerializedName("scanResultCode")
        val scanResultCode: Int? = null,

        @SerializedName("scanResultDetails")
        val scanResultDetails: String? = null,

        @SerializedName("signatures")
        val signatures: List<String>? = null
): Serializable
