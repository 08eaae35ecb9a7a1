/*
 * Models a category node read by Gson, with each property mapped to a JSON key through
 * @SerializedName and nested categories under children, forming a tree. Every parameter has a
 * default, so keys absent from the JSON keep values such as parentId 0 and an empty subCategories
 * list. The id and Id keys are distinct and fill id and idPath.
 */
package com.evderen.share.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evderen.share.helpers.CategoryLabels
import java.io.Serializable

/**
 * As a data class, equals and hashCode include selected and subCategories, so a selected copy
 * differs from an unselected one.
 */
data class Category(
    @field:SerializedName("ParentCategoryId")
    @field:Expose
    var parentCategoryId : Int? = null,

    @field:SerializedName("name")
    @field:Expose
    var name : String? = null,

    @field:SerializedName("CategoryID")
    @field:Expose
    var categoryID: Int? = null,

    @field:SerializedName("IsFeatured")
    @field:Expose
    var isFeatured: Boolean? = null,

    @field:SerializedName("HeadingText")
    @field:Expose
    var headingText: String? = null,

    @field:SerializedName("Description")
    @field:Expose
    var description: String? = null,

    @field:SerializedName("CategoryTree")
    @field:Expose
    var categoryTree: String? = null,

    @field:SerializedName("CategoryImage")
    @field:Expose
    var categoryImage: String? = null,

    @field:SerializedName("CategoryImageSmall")
    @field:Expose
    var categoryImageSmall: String? = null,

    @field:SerializedName("CategoryImageMedium")
    @field:Expose
    var categoryImageMedium: String? = null,

    @field:SerializedName("CategoryImageBig")
    @field:Expose
    var categoryImageBig: String? = null,

    @field:SerializedName("CategoryImageXl")
    @field:Expose
    var categoryImageXl: String? = null,

    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,

    @field:SerializedName("Id")
    @field:Expose
    var idPath: Int? = null,

    @field:SerializedName("ParentId")
    @field:Expose
    var parentId: Int = 0,

    @field:SerializedName("Category")
    @field:Expose
    var category: String? = null,

    @field:SerializedName("children")
    @field:Expose
    var subCategories:List<Category> = mutableListOf(),

    var selected:Boolean = false
): Serializable {

    //it's helper value
    val localeName:String?
        get() {
            // The label is looked up again on every read and has no backing field, so neither Gson
            // nor Java serialization stores it.
            return CategoryLabels.getLabel(this)
        }

}
