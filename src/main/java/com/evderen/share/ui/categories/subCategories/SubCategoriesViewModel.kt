/*
 * Holds the category path and selection for the sub-category screen and loads recent and trending
 * posts for the selected category from ShareRepository. Each load posts a loading state to both
 * LiveData fields, then subscribes to two repository calls whose results or errors are posted back
 * separately. Clicks on list items and requests from the screen go to the SubCategoriesView
 * callback that the fragment sets.
 */
package com.evderen.share.ui.categories.subCategories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel

class SubCategoriesViewModel(appDataManager: ShareRepository): BaseViewModel<SubCategoriesView>(appDataManager),
    SubCategoryListener {
    override fun onUserClick(userId: String) {
        callback?.openUserFiles(userId)
    }

    override fun onFileClick(fileModel: FileModel) {
        callback?.showFile(fileModel)
    }

    val selectedCategory = MutableLiveData<Category>()
    /**
     * Each request asks for page currentPage with 15 items.
     */
    private val pageSize: Int = 15
    val recentFiles = MutableLiveData<BaseResource<FileItems>>()
    val trendingFiles = MutableLiveData<BaseResource<FileItems>>()
    private var currentPage: Int = 0
    var categoryPath: MutableList<Category> = mutableListOf()

    private fun onRecentError(throwable: Throwable) {
        // The error text is the throwable's message, or its toString when the message is null, and
        // no data is attached.
        recentFiles.postValue(BaseResource.error(throwable.message ?: throwable.toString(), null))
    }

    private fun onRecentResponse(recentResponse: BaseResource<FileItems>) {
        recentFiles.postValue(recentResponse)
    }

    private fun onTrendingError(throwable: Throwable) {
        trendingFiles.postValue(BaseResource.error(throwable.message ?: throwable.toString(), null))
    }

    private fun onTrendingResponse(trendingResponse: BaseResource<FileItems>) {
        trendingFiles.postValue(trendingResponse)
    }

    /**
     * Fetches only when recentFiles holds no file list, so a view rebuilt over a retained view
     * model keeps the loaded data instead of requesting it again.
     */
    fun loadInitialFiles() {
        if (recentFiles.value?.data?.files == null) {
            getFiles(selectedCategory.value)
        }
    }

    /**
     * A null category sends a null id to both repository calls. Both lists show a loading state
     * with empty FileItems before the requests start, and each result arrives on its own.
     */
    fun getFiles(category: Category?) {
        trendingFiles.postValue(BaseResource.loading(FileItems()))
        recentFiles.postValue(BaseResource.loading(FileItems()))
        subscribeResource(dataManager.getCategoryFiles(category?.id, currentPage, pageSize)
            , ::onRecentResponse, ::onRecentError )

        subscribeResource(dataManager.getTrendingFiles(currentPage, pageSize, category?.id)
            , ::onTrendingResponse, ::onTrendingError)
        Log.i("SELCETED_CATEGORY_ID", category?.id.toString())
    }

    fun openCustomList(customList: CustomList) {
        // Uses the id of the last, deepest category in the path; last() throws on an empty path.
        callback?.showCustomList(customList, categoryPath.last().id)
    }

    fun openSearch() {
        callback?.openSearchInCategory()
    }
    fun selectCategory(category: Category) {
        // Picking the category that is already selected does nothing. postValue updates
        // selectedCategory later, while getFiles receives the category directly.
        if (selectedCategory.value?.id != category.id) {
            selectedCategory.postValue(category)
            getFiles(category)
        }
    }

}
