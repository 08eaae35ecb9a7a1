/*
 * Loads categories from the repository as soon as the view model is created and publishes them in
 * categoriesLiveData as a BaseResource. It sets a LOADING state first, then either the success
 * result or an error. Clicks from the adapter are forwarded to the weakly held view callback.
 */
package com.evderen.share.ui.categories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.CategoriesResponse
import com.evderen.share.data.model.Status
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.utilities.notifyObserver

/**
 * The model for [CategoriesFragment]
 */
class CategoriesViewModel(appDataManager: ShareRepository) : BaseViewModel<CategoriesView>(appDataManager), CategoryListener {

    val categoriesLiveData: MutableLiveData<BaseResource<CategoriesResponse>> = MutableLiveData()

    init {
        Log.i("CategoryViewModel", "created")
        loadCategories()
    }

    override fun onCategoryClick(category: Category) {
        callback?.showCategory(category)
    }

    /**
     * The list is changed in place after it has been published, and notifyObserver runs
     * afterwards. For a response of [Books, Music], the stored list becomes [All, Books, Music].
     */
    private fun onCategoriesResponse(baseResource: BaseResource<CategoriesResponse>) {
        categoriesLiveData.value = baseResource
        categoriesLiveData.value?.let {
            it.data?.let {
                it.categories?.apply {
                    add(0, Category(name = "All", categoryImage = null))
                }
            }

        }

        categoriesLiveData.notifyObserver()
    }


    private fun onError(error: Throwable) {
        val message = error.message ?: error.toString()
        // postValue lets this run from any thread; the message falls back to toString when the
        // throwable has no message.
        categoriesLiveData.postValue(BaseResource.error(message, null))
    }

    fun loadCategories() {
        // The value is set directly, so this must be called on the main thread.
        categoriesLiveData.value = BaseResource(Status.LOADING, null, "loading")
        subscribeResource(dataManager.getCategories(), ::onCategoriesResponse, ::onError)
    }


}
