/*
 * Loads the current user's files page by page and publishes them, along with a loading flag,
 * through LiveData. When nothing is found, it shows a no-favourites state. Each response stores
 * the next offset and the total and adds the files already shown. loadNextPage asks for more only
 * while the stored offset and total allow it. Clicks arriving as a SubCategoryListener go on to
 * the fragment through callback.
 */
package com.evderen.share.ui.favourite

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.isLessThan
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoryListener

class FavViewModel(appDataManager: ShareRepository
) : BaseViewModel<FavouriteView>(appDataManager), SubCategoryListener {

    var filesLiveData = MutableLiveData<BaseResource<FileItems>>()
        private set
    var loadingLiveData = MutableLiveData<Boolean>()
        private set

    private var offset: Int? = null

    private val pageSize = 10
    private var total: Int? = null

    init {
        // Both start at 0, so the first request asks from the start of the list.
        offset = 0
        total = 0
        filesLiveData.setValue(BaseResource.loading(null))
        getFavFiles()
    }


    private fun onError(error: Throwable) {
        Log.i("Files", "Error : ${error.message}")
        filesLiveData.postValue(BaseResource.error(error.message ?: error.toString(), null))
        loadingLiveData.setValue(false)
    }

    private fun onFilesResponse(response: BaseResource<FileItems>) {
        // A response at offset 10 with limit 10 makes the next request use offset 20. Without
        // data, both offset and total become null.
        offset = response.data?.run { offset + limit }
        total = response.data?.total
        // Keeps the files of the earlier pages in front of the new ones
        response.data?.addLoadedData(filesLiveData.getValue()?.data?.files)
        // The size is checked after addLoadedData has run, so the empty state can take the
        // combined files into account. A null list fails the check and goes to the else branch.
        if (response.data?.files?.size == 0) {
            filesLiveData.postValue(BaseResource.noFavourites())
        } else {
            filesLiveData.setValue(response)

        }
        Log.i("FILES_IN_RECYCLERVIEW", "${filesLiveData.getValue()?.data?.files?.size}")
        loadingLiveData.setValue(false)
        if (response.data == null) {
            filesLiveData.postValue(BaseResource.success(FileItems()))
        }
        loadingLiveData.setValue(false)
    }

    fun getFavFiles() {
        filesLiveData.postValue(BaseResource.loading(
                data = filesLiveData
                        .getValue()
                        ?.data
        ))
        loadingLiveData.setValue(true)
        // Each request uses the user id that the repository returns at the time of the call.
        val id = dataManager.getCurrentUserId()
        Log.i("FAV", id)
        subscribeResource(dataManager.getUserFiles(
                id,
                page = offset,
                pageSize = pageSize
        ), this::onFilesResponse, this::onError)
    }

    fun loadNextPage() {
        // Skips the request unless isLessThan(offset, total) holds. Both values are updated from
        // each response.
        if (isLessThan(offset, total)) {
            getFavFiles()
        }
    }

    /**
     * Only the offset is reset; total keeps its last value until the next response replaces it.
     */
    fun reset() {
        offset = 0
        filesLiveData.setValue(BaseResource.loading(null))
        getFavFiles()
    }

    override fun onUserClick(userId: String) {
        callback?.openUserFiles(userId)
    }

    override fun onFileClick(fileModel: FileModel) {
        callback?.showFile(fileModel)
    }

}
