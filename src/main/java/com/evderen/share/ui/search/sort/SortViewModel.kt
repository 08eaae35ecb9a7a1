/*
 * Tracks the chosen sort type and order for the sort sheet and builds a SortCondtion from them
 * when the sort is applied.
 */
package com.evderen.share.ui.search.sort

import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.SortCondtion
import com.evderen.share.data.model.SortOrder
import com.evderen.share.data.model.SortType
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class SortViewModel(appDataManager: ShareRepository) : BaseViewModel<SortView>(appDataManager) {

    private val sortType = MutableLiveData<SortType>(SortType.NONE)
    private val sortOrder = MutableLiveData<SortOrder>(SortOrder.NONE)
    /**
     * Index into orderCycle, where 0 means no sort.
     */
    private var clickCount = 0
    private val orderCycle = arrayOf(SortOrder.NONE, SortOrder.ASCENDING, SortOrder.DESCENDING)

    fun applySort() {
        callback?.onSortChanged(SortCondtion(sortType.value, sortOrder.value))
    }

    fun setSortOrder(sortOrder: SortOrder?) {
        this.sortOrder.value = sortOrder
    }

    fun setSortType(sortType: SortType?) {
        this.sortType.value = sortType
    }

    fun getSortOrder(): MutableLiveData<SortOrder> {
        return sortOrder
    }

    fun getSortType(): MutableLiveData<SortType> {
        return sortType
    }

    /**
     * Example for a type other than BEST_MATCH: the first click gives ASCENDING, the next
     * DESCENDING, and the third clears to NONE with the type reset. BEST_MATCH jumps from 1 to 2,
     * so it alternates between DESCENDING and cleared. Picking a different type restarts at index
     * 1.
     */
    fun onSortTypeClicked(sortType: SortType?) {
        // Repeated clicks on the same type cycle through the orders; index 0 clears the sort
        if (this.sortType.value == sortType)
            clickCount = if (clickCount < 2) clickCount + 1 else 0
        else
            clickCount = 1

        //Best match skips ascending order
        if (sortType == SortType.BEST_MATCH) {
            if (clickCount == 1)
                clickCount++
        }

        setSortOrder(orderCycle[clickCount])
        if (clickCount == 0)
            setSortType(SortType.NONE)
        else
            setSortType(sortType)
    }

}
