/*
 * Runs a paged file search with filter and sort, and keeps a list of past queries. A change to the
 * query text, filter or sort resets paging and fetches the first page through searchFiles;
 * loadMore fetches the following page from nextOffset. Results land in fileResults, whose state
 * tells the screen what to show: history, loading, success, no result or error. Clicks on users,
 * files, filter and sort are forwarded to SearchView2 through callback.
 */
package com.evderen.share.ui.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.SearchFilterModel
import com.evderen.share.data.model.SearchHistoryItem
import com.evderen.share.data.model.SortCondtion
import com.evderen.share.helpers.isLessThan
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoryListener

class SearchViewModel(
    appDataManager: ShareRepository, private val dbManger: FileRepository,
    private val searchArguments: Map<String, Any>?
)
    : BaseViewModel<SearchView2>(appDataManager)
    , SubCategoryListener, SearchQueryListener {
    private val TAG = "SearchViewModel"

    val fileResults = MutableLiveData<BaseResource<FileItems>>()
    val searchHistory = MutableLiveData<List<SearchHistoryItem>>()
    val searchQuery = MutableLiveData<String?>()
    val searchFilter = MutableLiveData<SearchFilterModel>()
    private val sortCondition = MutableLiveData<SortCondtion?>()
    private val filtered = MutableLiveData<Boolean?>()
    val noResults = MutableLiveData(false)

    /**
     * Paging state taken from each response; both become null when a response carries no data.
     */
    private var nextOffset: Int? = 0
    private var totalCount: Int? = 0

    private val pageSize = 12
    /**
     * Set to true when a request starts and to false after its response or error.
     */
    val loading = MutableLiveData<Boolean>()

    init {
        loadSearchHistory()
        fileResults.postValue(BaseResource.searchHistory())
    }

    private fun removeSearchHistory(query: String) {
        // Stores the query through addSearchHistory, then reloads the list so the stored entry
        // appears.
        dbManger.addSearchHistory(query)
        loadSearchHistory()
    }

    private fun searchFiles() {
        // Reads the current values, so callers must set searchQuery.value synchronously before
        // calling; a value sent with postValue would not be applied yet.
        val query = searchQuery.value
        val filter = searchFilter.value
        loading.postValue(true)
        subscribeResource(
            dataManager.searchFiles(
                query, filter, sortCondition.value,
                nextOffset, pageSize
            ),
            ::onFilesResponse,
            ::onError
        )
    }

    private fun loadSearchHistory() {
        subscribeResource(
            dbManger.getSearchHistory().toObservable(),
            ::onSearchHistoryResponse,
            null
        )
    }

    private fun onError(throwable: Throwable) {
        // Uses toString when the throwable has no message.
        fileResults.value = BaseResource.error(throwable.message ?: throwable.toString(), null)
        Log.i(TAG, throwable.toString())
        loading.value = false
    }

    private fun onFilesResponse(resource: BaseResource<FileItems>) {
        // Example: a response with offset 12 and limit 12 sets nextOffset to 24 for the next
        // loadMore.
        nextOffset = resource.data?.run { offset + limit }
        totalCount = resource.data?.run { total }
        // The files already shown are passed to addLoadedData before this response replaces
        // fileResults.
        resource.data?.addLoadedData(fileResults.value?.data?.files)
        fileResults.value = resource
        resource.data?.run {
            // An empty page posts the no result state, which is applied on the main thread after
            // the value set above.
            if (files?.isEmpty() == true) {
                fileResults.postValue(BaseResource.noResult(null))
                loading.value = false
                return
            }
        }
        fileResults.value = resource
        loading.value = false
    }

    private fun onSearchHistoryResponse(searchHistory: List<SearchHistoryItem>) {
        this@SearchViewModel.searchHistory.postValue(searchHistory)
    }

    private fun onBlankQueryHistory(searchHistory: List<SearchHistoryItem>) {
        onSearchHistoryResponse(searchHistory)
        if (searchHistory.isNotEmpty()) noResults.postValue(true)
    }

    private fun resetPaging() {
        // Returns to the first page with a success state that holds no data, so the next response
        // finds no earlier files to add.
        nextOffset = 0
        fileResults.value = BaseResource.success(null)
    }

    private fun clearResults() {
        // Replaces the empty success state from resetPaging with a loading state while the new
        // query runs.
        fileResults.value = BaseResource.loading(null)
    }

    fun setCategory(category: Category?) {
        searchFilter.value = SearchFilterModel(category = category)
        filtered.value = searchFilter.value?.isFiltered()
        // Only a category triggers an immediate search, from its first page and without an earlier
        // query. Without one, the screen waits for a query.
        if (category != null) {
            searchQuery.value = null
            resetPaging()
            searchFiles()
        }
    }

    fun clearAll() {
        // Empties the stored history as well as the shown list, and returns the screen to the
        // history state without the no results flag.
        dbManger.clearSearchHistory()
        searchHistory.postValue(emptyList())
        fileResults.postValue(BaseResource.searchHistory())
        noResults.postValue(false)
    }

    /**
     * The current query, or an empty string when none is set, so the comparison in onQueryChanged
     * also works when there is no query.
     */
    val query get() = searchQuery.value ?: ""

    fun loadMore() {
        // Fetches only when isLessThan(nextOffset, totalCount) holds; the loading state keeps the
        // files shown so far.
        if (isLessThan(nextOffset, totalCount)) {
            fileResults.postValue(BaseResource.loading(fileResults.value?.data))
            searchFiles()
        }
    }

    override fun onUserClick(userId: String) {
        callback?.onQuerySubmitted(userId)
    }

    fun restartSearch() {
        val query = searchQuery.value
        if (query != null && !query.isBlank()) {
            resetPaging()
            searchFiles()
        }
    }

    override fun onFileClick(fileModel: FileModel) {
        val str = searchQuery.value
        // The current query, if there is one, is stored in history before the file opens.
        str?.let { removeSearchHistory(it) }
        callback?.onFileSelected(fileModel)
    }

    fun onFilterClick() {
        callback?.applyFilter(searchFilter.value)
    }

    fun onSortClick() {
        // In SearchFragment, clearSearch opens the sort dialog.
        callback?.clearSearch()
    }

    fun applyFilter(filter: SearchFilterModel) {
        searchFilter.value = filter
        resetPaging()
        searchFiles()
        // filtered is refreshed after the search starts; onQueryChanged reads it to keep filtered
        // results when the text is cleared.
        filtered.value = searchFilter.value?.isFiltered()
    }

    fun applySort(sortCondtion: SortCondtion?) {
        this.sortCondition.value = sortCondtion
        resetPaging()
        searchFiles()
    }

    override fun onQueryChanged(text: String) {
        when {
            // A blank text with no query to clear keeps the results of a filter, such as a category.
            text.isBlank() && searchQuery.value == null && filtered.value == true -> return
            text.isBlank() -> {
                fileResults.postValue(BaseResource.searchHistory())
                // The history is read again, so the queries stored since the last read show too.
                subscribeResource(dbManger.getSearchHistory().toObservable(), ::onBlankQueryHistory, null)
                searchQuery.postValue(null)
            }
            text == query -> return
            else -> {
                resetPaging()
                clearResults()
                // Set with value rather than posted, because searchFiles reads it right away;
                // after that, noResults is cleared and the text is stored in history.
                searchQuery.value = text
                searchFiles()
                noResults.postValue(false)
                removeSearchHistory(text)
            }
        }
    }

}
