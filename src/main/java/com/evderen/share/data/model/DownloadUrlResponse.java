/*
 * Holds one download URL parsed from the url JSON key; the field has no default, so a missing key
 * leaves getUrl returning null.
 */
package com.evderen.share.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DownloadUrlResponse {
    @Nullable
    @Expose
    @SerializedName("url")
    private String url;

    @Nullable
    public final String getUrl() {
        return this.url;
    }
}
