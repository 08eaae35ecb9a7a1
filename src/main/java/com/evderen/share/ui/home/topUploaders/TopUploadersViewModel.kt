/*
 * Holds the top uploaders list as LiveData wrapped in a resource with a status. loadUploaders
 * first publishes a loading state that keeps the previous data, then subscribes to the repository
 * request for the given period. Each response replaces the value, while onUploadersError only logs
 * and leaves the loading value in place. Construction loads "ThisWeek" at once.
 */
package com.evderen.share.ui.home.topUploaders

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.Status
import com.evderen.share.data.model.Uploader
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.ui.home.TopUploadersListener

class TopUploadersViewModel(appDataManager: ShareRepository) : BaseViewModel<TopUploadersView>(appDataManager) ,
    TopUploadersListener {

    private val uploadersLiveData: MutableLiveData<BaseResource<List<Uploader>>> = MutableLiveData()

    /**
     * Exposes the same MutableLiveData instance, so observers can also set its value.
     */
    val uploadersFilterLiveData: MutableLiveData<BaseResource<List<Uploader>>>
        get() = uploadersLiveData

    /**
     * Passes the selected uploader to the view's onUploaderClick; it does nothing while no
     * callback is attached.
     */
    override fun onUploaderSelected(uploader: Uploader) {
    callback?.onUploaderClick(uploader) }

    private fun onUploadersResponse(response: BaseResource<List<Uploader>>) {
        uploadersLiveData.value = response
    }

    private fun onUploadersError(throwable: Throwable) {
        Log.i("TopUploaders", "Error : ${throwable.message}")
    }

    fun loadUploaders(timePeriod: String) {
        // Keep the current list while the new period is loading
        uploadersLiveData.value = BaseResource(Status.LOADING,uploadersLiveData.value?.data,null)
        subscribeResource(dataManager.getTopUploaders(timePeriod),
            ::onUploadersResponse,::onUploadersError)
    }

    init {
        loadUploaders("ThisWeek")
    }

}
