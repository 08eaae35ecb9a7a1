/*
 * Android view helpers for the filter UI. They fill a ChipGroup with category chips and check the
 * chip for a given Category. They switch a Chip between active and inactive filter styles. They
 * read and set the checked position of a RadioGroup or ChipGroup. The rest are null-tolerant Int
 * comparisons, an epoch-seconds date formatter and a compact count formatter.
 */
package com.evderen.share.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.evderen.share.data.model.Category
import com.evderen.shareapp.R
import androidx.transition.TransitionManager
import androidx.core.view.children
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(date: Long): String {
    // Input is epoch seconds and is formatted in the device's default time zone; e.g. 86400 gives
    // 1970-01-02 under UTC.
    val stamp = Date(date * 1000)
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return format.format(stamp)
}

fun ChipGroup.setCategories(items: List<Category>, context: Context) {
    // Clearing first makes the group hold exactly the given items, in order.
    removeAllViews()
    items.forEach {
        addView(CategoryChipFactory.createCategoryChip(it, context))
    }
}

fun Fragment.findSafeNavController(view: View?): NavController? {
    view ?: return null
    // Navigation.findNavController throws when the view has no NavController; that exception, like
    // any other, becomes null.
    return try {
        androidx.navigation.Navigation.findNavController(view)
    } catch (e: Exception) {
        null
    }
}

fun Chip.hideFilter() {
    // The chip is restyled as inactive before hiding, so it looks inactive if shown again; the
    // delayed transition animates the visibility change.
    deactiveFilter()
    TransitionManager.beginDelayedTransition(rootView as ViewGroup)
    visibility = View.GONE
}

fun Chip.activeFilter() {
    setTextColor(ContextCompat.getColor(context, android.R.color.white))
    setChipBackgroundColorResource(R.color.colorPrimary)
    setChipStrokeColorResource(R.color.colorPrimary)
    TransitionManager.beginDelayedTransition(rootView as ViewGroup)
    visibility = View.VISIBLE
}

fun Chip.deactiveFilter() {
    setTextColor(ContextCompat.getColor(context, R.color.colorGrey40))
    setChipBackgroundColorResource(R.color.colorBackground)
    setChipStrokeColorResource(R.color.colorGrey40)
}

/**
 * Every child must be a Chip whose tag is a Category, or the casts throw. With a null category the
 * ids are compared against null, so only a chip whose Category id is null could match.
 */
fun ChipGroup.highlightCategory(category: Category?): Boolean {
    children.forEach {
        val chip = it as Chip
        val data = chip.tag as Category
        if (data.id == category?.id) {
            check(chip.id)
            return true
        }
    }
    return false
}

fun isGreaterThan(value: Int?, other: Int?): Boolean {
    // Returns false whenever either side is null, e.g. isGreaterThan(null, 1) is false.
    return value?.let { first -> other?.let { second -> first > second } } ?: false
}

fun isLessThan(value: Int?, other: Int?): Boolean {
    return value?.let { first -> other?.let { second -> first < second } } ?: false
}

/**
 * With nothing checked the id is -1, findViewById finds no view and indexOfChild returns -1, which
 * setSelectedInedx then ignores.
 */
fun RadioGroup.getSelectedIndex(): Int {
    return indexOfChild(findViewById<View>(checkedRadioButtonId))
}

fun RadioGroup.setSelectedInedx(index: Int) {
    if (index < 0) return
    // index must be below childCount, because getChildAt returns null past the end and .id then
    // throws.
    check(getChildAt(index).id)
}

fun ChipGroup.getSelectedIndex(): Int {
    return indexOfChild(findViewById<View>(checkedChipId))
}

fun ChipGroup.setSelectedInedx(index: Int) {
    if (index < 0) return
    // Past the end the child is null, and the function returns without checking anything.
    check((getChildAt(index) as Chip?)?.id ?: return)
}

/**
 * Divides by 1000 per step with truncation: 1234567 → 1234 → 1 gives "1M". Int.MAX_VALUE gives
 * "2G". Negative counts are below 1000 and print unchanged.
 */
tailrec fun formatCount(count: Int, digit: Int = 0): String {
    val units = listOf("", "K", "M", "G", "T", "P")
    return if (count < 1000) "$count${units[digit]}" else formatCount(
        count / 1000,
        digit + 1
    )
}
