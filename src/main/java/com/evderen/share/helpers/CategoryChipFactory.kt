/*
 * Builds one checkable, styled Material Chip per Category and stores the Category itself in the
 * chip's tag so it can be read back from the view later.
 */
package com.evderen.share.helpers

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import com.evderen.share.data.model.Category
import com.evderen.shareapp.R

object CategoryChipFactory {
    fun createCategoryChip(category: Category, context: Context): Chip = Chip(context).apply {
        // ChipGroup checks chips by view id, and highlightCategory and setSelectedInedx both call
        // check with this generated id.
        id = View.generateViewId()
        text = category.localeName
        isCheckable = true
        // highlightCategory casts every child's tag back to Category, so every chip in such a
        // group must be built here.
        tag = category
        // With no checked icon, the checked state shows only through the colour resources set
        // below.
        checkedIcon = null
        setTextColor(ContextCompat.getColorStateList(context, R.color.filter_text))
        setChipBackgroundColorResource(R.color.filter_background)
        setChipStrokeColorResource(R.color.filter_border)
        setChipStrokeWidthResource(R.dimen.dp_1)
        setChipMinHeightResource(R.dimen.dp_40)
        setShapeAppearanceModel(ShapeAppearanceModel().withCornerSize(72f))
        typeface = ResourcesCompat.getFont(context, R.font.lato_semibold)
    }
}
