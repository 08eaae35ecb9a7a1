/*
 * Wraps the category list parsed from the RootCategories JSON key. The list starts empty, so a
 * missing key yields an empty list, not null.
 */
package com.evderen.share.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CategoriesResponse {
    @NotNull
    @Expose
    @SerializedName("RootCategories")
    private ArrayList<Category> categories = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made by a caller alter this response.
     */
    @NotNull
    public final ArrayList<Category> getCategories() {
        return this.categories;
    }
}
