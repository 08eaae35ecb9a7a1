package com.evderen.share.ui.favourite

import android.util.Log
import androidx.lifecycle.p
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.isLessThan
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.categories.subCategories.SubCategoryListener

/**
 * Loads the current user's files, 10 per request, and passes item clicks to the view callback.
 */
class FavViewModel(appDataManager: ShareRepository
) : BaseViewModel<FavouriteView>(appDataManager), SubCategoryListener {

    var filesLiveData = p<BaseResource<FileItems>>()
        private set
    var loadingLiveData = p<Boolean>()
        private set

    private var offset: Int? = null

    private val pageSize = 10
    private var total: Int? = null

    init {
        // Offset and total both start at 0 before the first request.
        offset = 0
        total = 0
        filesLiveData.l(BaseResource.LOADING(null))
        getFavFiles()
    }


    private fun onError(error: Throwable) {
        Log.i("Files", "Error : ${error.message}")
        filesLiveData.j(BaseResource.FAILTURE(error.message!!, null))
    }

    private fun onFilesResponse(response: BaseResource<FileItems>) {
        offset = response.data?.run { offset + limit }
        // The total from each response is what loadNextPage checks the offset against.
        total = response.data?.total
        // Keeps the files of the earlier pages in front of the new ones
        response.data?.addLoadedData(filesLiveData.e()?.data?.files)
        // When the merged list, earlier pages included, is empty, NoData is posted instead of the
        // response.
        if (response.data?.files?.size == 0) {
            filesLiveData.j(BaseResource.NoData())
        } else {
            filesLiveData.l(response)

        }
        Log.i("FILES_IN_RECYCLERVIEW", "${filesLiveData.e()?.data?.files?.size}")
        loadingLiveData.l(false)
        if (response.data == null) {
            filesLiveData.j(BaseResource.SUCCESS(FileItems()))
        }
        loadingLiveData.l(false)
    }

    fun getFavFiles() {
        filesLiveData.j(BaseResource.LOADING(
                data = filesLiveData
                        .e()
                        ?.data
        ))
        loadingLiveData.l(true)
        // Every request is made for the current user's id.
        val id = dataManager.currentUserId
        Log.i("FAV", id)
        subscribeResource(dataManager.getUserFiles(
                id,
                offsetId = offset,
                count = pageSize
        ), this::onFilesResponse, this::onError)
    }

    fun loadNextPage() {
        // Skips the request unless offset.isLessThan(total) holds. Both values are updated from
        // each response.
        if (offset.isLessThan(total)) {
            getFavFiles()
        }
    }

    fun reset() {
        offset = 0
        filesLiveData.l(BaseResource.LOADING(null))
        getFavFiles()
    }

    override fun onSubCategoryName(userId: String) {
        callback?.showMessage(userId)
    }

    override fun onFileClick(fileModel: FileModel) {
        callback?.showFile(fileModel)
    }

}
