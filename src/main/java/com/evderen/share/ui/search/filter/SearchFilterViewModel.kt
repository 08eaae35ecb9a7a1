/*
 * Holds the filter sheet's selections and turns them into a SearchFilterModel. Its apply, reset,
 * cancel and pickExtension handlers forward to the FilterOptionsView callback. The fragment writes
 * selectedQuery and selectedCategory; query and the index LiveData are read only by
 * buildFilterModel here.
 */
package com.evderen.share.ui.search.filter

import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.enums.FileSize
import com.evderen.share.data.enums.TimePeriod
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.SearchFilterModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class SearchFilterViewModel(appDataManager: ShareRepository) : BaseViewModel<FilterOptionsView>(appDataManager) {

    var query = MutableLiveData<String>()
    var selectedQuery: String? = null
    var selectedIndex = MutableLiveData(0)
    var dateIndex = MutableLiveData(0)
    var sizeIndex = MutableLiveData(0)
    /**
     * "All" uses id null, unlike the "..." entry, which uses 0.
     */
    private val allCategory = Category(name = "All", id = null)
    var selectedCategory = MutableLiveData<Category?>(allCategory)

    // The last entry (id 0) opens the full category picker
    var categories = listOf(
            allCategory,
            Category(name = "Movies", id = 137),
            Category(name = "Tv Series", id = 42),
            Category(name = "Sounds & Music", id = 45),
            Category(name = "Android Games", id = 114),
            Category(name = "Android Apps", id = 77),
            Category(name = "...", id = 0),
    )

    fun apply() {
        callback?.applyFilter()
    }

    /**
     * The view model's state is cleared before the fragment resets its views and applies the
     * filter.
     */
    fun reset() {
        selectedQuery = null
        selectedCategory.value = allCategory
        callback?.resetFilter()
    }

    fun cancel() {
        callback?.closeSheet()
    }

    fun buildFilterModel(): SearchFilterModel {
        // A null or non-positive index falls back to 0, so -1 picks the first TimePeriod; indexes
        // above zero are used as they are.
        val timeIndex = dateIndex.value?.takeIf { it > 0 } ?: 0
        val fileSizeIndex = sizeIndex.value?.takeIf { it > 0 } ?: 0
        return SearchFilterModel(
                query.value,
                selectedQuery,
                FileSize.values()[fileSizeIndex],
                TimePeriod.values()[timeIndex],
                selectedCategory.value)
    }

    fun pickExtension() {
        callback?.showFileTypes()
    }
}
