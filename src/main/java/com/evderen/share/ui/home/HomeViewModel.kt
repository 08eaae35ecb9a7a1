/*
 * Drives a home screen made of several sections, each tagged with a CustomList type, by fetching
 * each section's content through the repository and writing the results into the matching
 * HomeSection. loadSections publishes the section list first, then starts one request per section.
 * Each response handler turns its files or uploaders into a List<Any> and hands it to
 * updateSection, which finds the section by type and asks the view callback to redraw that
 * position. Two listener objects forward clicks to the view callback or start URL lookups for
 * playback and download, and selectedFile carries the chosen file from a download request to its
 * response.
 */
package com.evderen.share.ui.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.DownloadUrlResponse
import com.evderen.share.data.model.FileItems
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.HomeSection
import com.evderen.share.data.model.Slider
import com.evderen.share.data.model.Status
import com.evderen.share.data.model.Uploader
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.utilities.DownloadUtility

/**
 * Implements HomeSectionListener so section headers can open a full list or change the uploader
 * time period; each request goes through subscribeResource with a success handler and an error
 * handler or null.
 */
class HomeViewModel
(appDataManager: ShareRepository, private val downloadUtility: DownloadUtility) :
    BaseViewModel<HomeView>(appDataManager), HomeSectionListener {

    // Starts as LOADING from init and becomes SUCCESS once the slider tags or the top uploaders
    // answer, even while other sections are still pending.
    val status = MutableLiveData<Status>()
    // Holds the HomeSection objects in screen order; the positions passed to refreshSection index
    // into this list, and updateSection changes items inside these same objects.
    val sections = MutableLiveData<List<HomeSection<Any>>>()
    // Taps on a user or a file go straight to the view callback, while open and download first
    // fetch a URL and continue in onUrlResponse or prepareToDownload.
    val sliderListener = object : HomeListener {
        override fun openUserFiles(userId: String) {
            callback?.let {
                it.openUserFiles(userId)
            }
        }

        override fun onFileClick(fileModel: FileModel) {
            callback?.showFile(fileModel)
        }

        override fun onFileOpen(fileModel: FileModel) {
            // postId is passed as both arguments of getFileUrl, and with no error handler a failed
            // lookup never reaches the view.
            subscribeResource(dataManager.getFileUrl(
                    fileModel.postId.toString(), fileModel.postId.toString()),
                    ::onUrlResponse, null)
        }

        override fun onFileDownload(fileModel: FileModel) {
            // Stored before the request because prepareToDownload receives only the URL response
            // and reads the file from this field; a second download tapped before the first
            // answers replaces it.
            selectedFile = fileModel
            subscribeResource(dataManager.getFileUrl(
                    fileModel.postId.toString(), fileModel.postId.toString()),
                    ::prepareToDownload, null)
        }
    }
    // Selecting an uploader opens that uploader's files by uploaderId, through the same callback
    // the file listener uses.
    val uploaderListener = object : TopUploadersListener {
        override fun onUploaderSelected(uploader: Uploader) {
            callback?.let {
                it.openUserFiles(uploader.uploaderId)
            }
        }
    }
    private val logTag = "HOME_VIEW_MODEL"
    // Every section request asks for page 0 with this size, and page is never advanced in this
    // class.
    private val pageSize = 10
    private var page = 0
    private var selectedFile: FileModel? = null

    init {
        status.value = Status.LOADING
    }

    // Errors in most sections are only logged: the section keeps the items it already had and
    // status is left unchanged.
    private fun onErrorFeaturedFiles(error: Throwable) {
        Log.e(logTag, "onError(Featured Files) Error : " + error.message)
    }

    private fun onResponseFeaturedFiles(response: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Featured Files) Size : " + response.data?.files?.size)
        // When data or files is null the section gets an empty ArrayList, which clears any items
        // from an earlier load.
        updateSection(CustomList.FEATURED_FILES,
                response.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorPopularFiles(error: Throwable) {
        Log.e(logTag, "onError(Popular Files) Error : " + error.message)
    }

    private fun onResponsePopularFiles(response: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Popular Files) Size : " + response.data?.files?.size)
        // One post id is always left out of the popular section
        val list = response.data?.files?.filterNot {
            it.postId == 263757946
        }?.toList()?.toMutableFiles()
        updateSection(CustomList.POPULAR_FILES, list ?: arrayListOf())
    }

    private fun onErrorRecentPosts(error: Throwable) {
        Log.e(logTag, "onError(Share's recent Posts) Error : " + error.message)
    }

    private fun onResponseRecentPosts(response: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Share's recent Posts) Size : " + response.data?.files?.size)
        updateSection(CustomList.RECENT_FILES,
                response.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorRecentAndroid(error: Throwable) {
        Log.e(logTag, "onError(Recent Android) Error : " + error.message)
    }

    private fun onResponseRecentAndroid(response: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Recent Android) Size : " + response.data?.files?.size)
        updateSection(CustomList.RECENT_ANDROID,
                response.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorShareTopPosts(error: Throwable) {
        Log.e(logTag, "onError(Share's Top Posts) Error : " + error.message)
        // Top posts is the only section whose failure sets ERROR, and a later slider or uploader
        // response can still overwrite it with SUCCESS.
        status.value = Status.ERROR
    }

    private fun onResponseShareTopPosts(response: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Share's Top Posts) Size : " + response.data?.files?.size)
        updateSection(CustomList.TOP_POSTS,
                response.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    // The slider loads in two steps: getTags(0) returns Slider entries, and only the first entry's
    // sliderId is used to fetch the slider posts. Status becomes SUCCESS as soon as the tags
    // arrive, before the posts do. With an empty tag list no second request is made, and the
    // SLIDER section keeps its old items.
    private fun onResponseSlider(response: BaseResource<List<Slider>>) {
        val sliderId = response.data?.firstOrNull()?.sliderId
        Log.i("SLIDER_ID", sliderId.toString())
        sliderId?.let {
            subscribeResource(dataManager.getSliderPosts(it), ::onSliderResponse,
                    ::onSliderFail)
        }
        status.value = Status.SUCCESS
    }

    private fun onErrorSlider(error: Throwable) {
    }

    private fun onSliderFail(error: Throwable) {
        Log.e(logTag, "onResponseSlider Error : " + error.message)
    }

    private fun onSliderResponse(it: BaseResource<FileItems>) {
        Log.i(logTag, "onResponseSlider Size : " + it.data?.files?.size)
        val list = it.data?.files?.toMutableFiles()
        updateSection(CustomList.SLIDER, list ?: arrayListOf())
    }

    private fun onUploadersError(error: Throwable) {
        Log.i("TopUploaders", "Error : " + error.message)
    }

    private fun onUploadersResponse(it: BaseResource<List<Uploader>>) {
        // At most four uploaders are kept; a response of ten uploaders fills the section with the
        // first four in response order.
        val list = it.data?.take(4)?.toMutableUploaders()
        updateSection(CustomList.TOP_UPLOADERS, list ?: arrayListOf())
        status.value = Status.SUCCESS
    }

    private fun onErrorTrendingTutorialLearning(error: Throwable) {
        Log.e(logTag, "onError(Trending Posts of Tutorial | Learning) Error : " + error.message)
    }

    private fun onResponseTrendingTutorialLearning(it: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Trending Posts of Tutorial | Learning)" +
                " Size : " + it.data?.files?.size)
        updateSection(CustomList.TRENDING_POST_TUTORIALS,
                it.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorTrendingPostTvAnimation(error: Throwable) {
        Log.e(logTag, "onError(Trending Posts of TV Animation) Error : " + error.message)
    }

    private fun onResponseTrendingPostTvAnimation(it: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Trending Posts of TV Animation)" +
                " Size : " + it.data?.files?.size)
        updateSection(CustomList.TRENDING_POST_ANIMATION,
                it.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorTrendingPostTvSeries(error: Throwable) {
        Log.e(logTag, "onError(Trending Posts of TV Series) Error : " + error.message)
    }

    private fun onResponseTrendingPostTvSeries(it: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Trending Posts of TV Series)" +
                " Size : " + it.data?.files?.size)
        updateSection(CustomList.TRENDING_POST_SERIES,
                it.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    private fun onErrorTrendingPostsMovies(error: Throwable) {
        Log.e(logTag, "onError(Trending Posts of Movies) Error : " + error.message)
    }

    private fun onResponseTrendingPostsMovies(it: BaseResource<FileItems>) {
        Log.i(logTag, "onResponse(Trending Posts of Movies)" +
                " Size : " + it.data?.files?.size)
        updateSection(CustomList.RECENT_MOVIES,
                it.data?.files?.toMutableFiles() ?: arrayListOf())
    }

    // A response without a URL is dropped without any message; when a URL is present, the view is
    // asked to play it.
    private fun onUrlResponse(it: BaseResource<DownloadUrlResponse>) {
        it.data?.url?.let {
            callback?.play(it)
        }
    }

    // Copies the fetched URL onto the file chosen in onFileDownload, then hands that file to
    // DownloadUtility.
    private fun prepareToDownload(it: BaseResource<DownloadUrlResponse>) {
        it.data?.url?.let { downloadUrl ->
            selectedFile?.let {
                it.downloadUrl = downloadUrl
            }
        }
        downloadUtility.downloadFile(selectedFile)
    }

    // Both conversions cast the list to MutableList<Any> instead of building a new one, so the
    // section holds the same list instance that came from the response.
    fun List<Uploader>?.toMutableUploaders(): List<Any>? {
        return this as MutableList<Any>
    }

    fun List<FileModel>?.toMutableFiles(): List<Any>? {
        return this as MutableList<Any>
    }

    // Stores the section layout before requesting any data, because each response looks up its
    // section in sections.value and would find nothing if the list were not set yet.
    fun loadSections(sectionsList: List<HomeSection<Any>>) {
        sections.postValue(sectionsList)
        sections.value = sectionsList
        sectionsList.forEach { loadSection(it.customListType) }
    }

    override fun onCustomListSelected(customList: CustomList) {
        callback?.showCustomList(customList)
    }

    // Re-requests every section currently held, with the same page and size as the first load; it
    // does nothing before loadSections has set a value.
    fun refreshSections() {
        sections.value?.forEach {
            loadSection(it.customListType)
        }
    }

    // Maps each section type to its repository call and to its response and error handlers; a type
    // not listed here starts no request.
    fun loadSection(list: CustomList) {
        when (list) {
            CustomList.FEATURED_FILES -> {
                subscribeResource(dataManager
                        .getFeaturedFiles(page, pageSize), ::onResponseFeaturedFiles,
                        ::onErrorFeaturedFiles)
            }
            CustomList.POPULAR_FILES -> {
                subscribeResource(dataManager
                        .getPopularFiles(page, pageSize), ::onResponsePopularFiles,
                        ::onErrorPopularFiles)
            }
            CustomList.RECENT_FILES -> {
                subscribeResource(dataManager.getRecentFiles(page, pageSize),
                        ::onResponseRecentPosts, ::onErrorRecentPosts)
            }
            CustomList.RECENT_ANDROID -> {
                subscribeResource(dataManager.getRecentFilesByCategory(page, pageSize, 55),
                        ::onResponseRecentAndroid, ::onErrorRecentAndroid)
            }
            CustomList.RECENT_MOVIES -> {
                subscribeResource(dataManager.getRecentFilesByCategory(page, pageSize, 137),
                        ::onResponseTrendingPostsMovies, ::onErrorTrendingPostsMovies)
            }
            CustomList.TRENDING_POST_ANIMATION -> {
                subscribeResource(dataManager.getTrendingFiles(page, pageSize, 16),
                        ::onResponseTrendingPostTvAnimation, ::onErrorTrendingPostTvAnimation)
            }
            CustomList.TRENDING_POST_TUTORIALS -> {
                subscribeResource(dataManager.getTrendingFiles(page, pageSize, 5),
                        ::onResponseTrendingTutorialLearning, ::onErrorTrendingTutorialLearning)
            }
            CustomList.TRENDING_POST_SERIES -> {
                subscribeResource(dataManager.getTrendingFiles(page, pageSize, 42),
                        ::onResponseTrendingPostTvSeries, ::onErrorTrendingPostTvSeries)
            }
            CustomList.SLIDER -> {
                subscribeResource(dataManager.getTags(0), ::onResponseSlider, ::onErrorSlider)
            }
            CustomList.TOP_POSTS -> {
                subscribeResource(dataManager.getTopPosts(page, pageSize),
                        ::onResponseShareTopPosts, ::onErrorShareTopPosts)
            }
            // Uses the "ThisWeek" period on load; onSectionTitle can later reload the same section
            // with another period.
            CustomList.TOP_UPLOADERS -> getTopUploaders("ThisWeek")
            else -> {
            }
        }
    }

    // Linear search for the first section with the given type; it returns 0 when no section
    // matches or sections is unset.
    private fun indexOfSection(list: CustomList): Int {
        sections.value?.forEachIndexed { index, homeSection ->
            when (homeSection.customListType) {
                list -> return index
                else -> {}
            }
        }
        return 0
    }

    private fun updateSection(list: CustomList, items: List<Any>) {
        // Changes the items of the held section in place without setting a new value, so observers
        // of `sections` are not notified. `refreshSection` tells the view which position changed.
        sections.value?.get(indexOfSection(list))?.items = items
        // indexOfSection runs a second time here for the redraw and gives the same index as the
        // write above, since sections is not changed in between.
        callback?.refreshSection(indexOfSection(list))
    }

    // Puts status back to LOADING on each period change, so the screen shows loading until
    // onUploadersResponse sets SUCCESS; a failure is only logged and leaves status at LOADING.
    fun getTopUploaders(timePeriod: String) {
        status.value = Status.LOADING
        subscribeResource(dataManager.getTopUploaders(timePeriod), ::onUploadersResponse,
                ::onUploadersError)
    }

    // Called when a section header's time period changes, and reloads only the top uploaders
    // section.
    override fun onSectionTitle(timePeriod: String) {
        getTopUploaders(timePeriod)
    }
}
