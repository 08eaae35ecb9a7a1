/*
 * Loads the files of one custom list page by page and publishes them, along with a loading flag,
 * through LiveData. The list type and the optional category come from the argument map. Each
 * request sends the stored offset, and each response moves that offset on and adds the files
 * already shown. Clicks from the adapter go on to the fragment through callback.
 */
package com.evderen.share.ui.customList

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoryListener

class CustomListViewModel(
        appDataManager: ShareRepository,
        bundle: Map<String, Any?>?
) : BaseViewModel<CustomListView>(appDataManager), SubCategoryListener {

    var filesLiveData = MutableLiveData<BaseResource<FileItems>>()
        private set
    var loadingLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * A missing key gives null, but a value of another type under these keys makes the cast throw.
     */
    var customList: CustomList? = bundle?.get("customList") as CustomList?
        private set
    private var categoryId: Int? = bundle?.get("categoryID") as Int?
    private var offset: Int? = 0

    private val pageSize = 10

    init {
        filesLiveData.setValue(BaseResource.loading(null))
        getCustomListFiles()
    }

    private fun onError(error: Throwable) {
        Log.i("Files", "Error : ${error.message}")
        filesLiveData.postValue(BaseResource.error(error.message ?: error.toString(), null))
        loadingLiveData.postValue(false)
    }

    private fun onFilesResponse(response: BaseResource<FileItems>) {
        // The next offset is the response's offset plus its limit, so offset 0 with limit 10 gives
        // 10. A response without data sets it to null.
        offset = response.data?.run { offset + limit }
        // Keeps the files of the earlier pages in front of the new ones
        response.data?.addLoadedData(filesLiveData.value?.data?.files)
        filesLiveData.setValue(response)
        loadingLiveData.setValue(false)
        if (response.data == null) {
            // postValue is applied after the setValue above, so the empty FileItems replaces the
            // response that had no data.
            filesLiveData.postValue(BaseResource.success(FileItems()))
        }
        loadingLiveData.setValue(false)
    }

    fun getCustomListFiles() {
        // With no list type, nothing is requested and loadingLiveData stays null, so the
        // fragment's scroll check never triggers a load.
        customList?.let {
            filesLiveData.postValue(BaseResource.loading(
                    data = filesLiveData
                            .value
                            ?.data
            ))
            // This is set synchronously so that the scroll listener, which checks this flag, does
            // not start a second request while one is pending.
            loadingLiveData.setValue(true)
            subscribeResource(dataManager.getCustomList(
                    it,
                    categoryId,
                    page = offset,
                    pageSize = pageSize
            ), this::onFilesResponse, this::onError)
        }
    }

    /**
     * No end-of-list check is made here; each call sends a new request at the current offset.
     */
    fun loadNextPage() {
        getCustomListFiles()
    }

    /**
     * Clearing the data first means the next response is merged with no earlier files.
     */
    fun reset() {
        offset = 0
        filesLiveData.setValue(BaseResource.loading(null))
        getCustomListFiles()
    }

    override fun onUserClick(userId: String) {
        callback?.openUserFiles(userId)
    }

    override fun onFileClick(fileModel: FileModel) {
        callback?.showFile(fileModel)
    }

}
