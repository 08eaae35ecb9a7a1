/*
 * Loads one user's files page by page for a SortType and publishes them, with loading state,
 * through LiveData. loadSortedFiles marks loading, remembers the user and sort, and subscribes to
 * the repository call for that sort with the current offset and a limit of 10. onFilesResponse
 * advances the offset, records the total, merges in earlier files and publishes the result, while
 * onError publishes an error. Click callbacks are forwarded to the fragment.
 */
package com.evderen.share.ui.sortedFiles

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.enums.SortType
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.isLessThan
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoryListener

class SortedFilesViewModel(appDataManager: ShareRepository) : BaseViewModel<SortedFilesView>(appDataManager), SubCategoryListener {

    private val logTag = "SORTED_FILES_VIEW_MODEL"
    val filesLiveData= MutableLiveData<BaseResource<FileItems>>()
    lateinit var sortType: SortType
    val loadingLiveData= MutableLiveData<Boolean>()
    /**
     * Holds the start index of the next page; it becomes null when a response carries no data.
     */
    private var offset: Int? = 0
    private val limit = 10
    private var total: Int? = 0
    private var userId: String?=null

    /**
     * With a null or blank userID, or a sort type not listed, no request is made, so
     * loadingLiveData stays true.
     */
    internal fun loadSortedFiles(userID: String?, sortBy: SortType) {
        // The loading state keeps the current data, so the list is not emptied while the next page
        // loads.
        filesLiveData.postValue(BaseResource.loading(filesLiveData.getValue()?.data))
        loadingLiveData.setValue(true)
        sortType= sortBy
        userId=userID
        if (!userID.isNullOrBlank()) {
            when (sortBy) {
                SortType.DOWNLOAD_HITS -> subscribeResource(
                    dataManager.getUserUploads(userID, offset, limit),
                    ::onFilesResponse,
                    ::onError
                )
                SortType.RECENT -> subscribeResource(
                    dataManager.getUserUploadsRaw(userID, offset, limit),
                    ::onFilesResponse,
                    ::onError
                )
                SortType.FEATURED -> subscribeResource(
                    dataManager.getUserPosts(userID, offset, limit),
                    ::onFilesResponse,
                    ::onError
                )
                else -> {}
            }
        }
    }

    private fun onFilesResponse(response: BaseResource<FileItems>) {
        // For example, a page with offset 0 and limit 10 sets the next offset to 10.
        offset = response.data?.let { it.offset + it.limit }
        total = response.data?.total
        // The files already shown are merged into the new page, so the published list holds every
        // page loaded so far.
        response.data?.addLoadedData(filesLiveData.getValue()?.data?.files)
        // This reads the merged list in response, before response is published.
        if (response.data?.files?.isEmpty() == true) {
            filesLiveData.postValue(BaseResource.noResult(null))
        } else
            filesLiveData.setValue(response)
        loadingLiveData.setValue(false)
    }
    private fun onError(e: Throwable) {
        filesLiveData.postValue(BaseResource.error("error",null))
        Log.i(logTag, e.toString())
        loadingLiveData.setValue(false)
    }

    internal fun loadMore() {
        // Requests the next page from the offset stored by the last response, and does nothing
        // when isLessThan(offset, total) is false.
        if (isLessThan(offset, total)) {
            loadSortedFiles(userId, sortType)
        }
    }

    private fun resetOffset() {
        this.offset = 0
    }

    fun refresh() {
        resetOffset()
        filesLiveData.setValue(BaseResource.loading(null))
        loadSortedFiles(userId, sortType)
    }

    override fun onUserClick(userId: String) {
        // Forwards the click to the fragment, which currently ignores it.
        callback?.onTitleChanged(userId)
    }

    override fun onFileClick(fileModel: FileModel) {
        callback?.onFileClicked(fileModel)
    }
}
