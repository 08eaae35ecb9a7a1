/*
 * Backs a post details screen: it loads one post by the id taken from the argument map, publishes
 * it through LiveData, and answers clicks by calling the view callback. Construction starts the
 * load. Its response starts a user lookup when logged in, a download link request for the first
 * sub-file and scan status requests for up to five sub-files, and each of these changes the one
 * FileModel held in fileDetails. Like, favourite and follow send requests and update their
 * LiveData only after success. A clicked sub-file either waits for the view to confirm or has its
 * url fetched, which replaces the post's url, title and size and starts a download.
 */
package com.evderen.share.ui.postDetails

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.BaseResource
import com.evderen.share.data.model.DownloadUrlResponse
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.FilePostSearchResult
import com.evderen.share.data.model.FileScanStatus
import com.evderen.share.data.model.Status
import com.evderen.share.data.model.User
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.evderen.share.utilities.DownloadUtility
import com.evderen.share.utilities.notifyObserver
import com.evderen.shareapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements PostSearchListener, so the sub-file list reports clicks through onSearchResultClick.
 */
class PostDetailsViewModel(appDataManager: ShareRepository, dbManger: FileRepository,
                           private val downloadUtility: DownloadUtility,
                           arg: Map<String, String?>?): BaseViewModel<PostDetailsView>(appDataManager), PostSearchListener {
    private val logTag = "FILE_DETAILS"
    private val pageSize = 5
    /**
     * Read from the "fileID" key. When it is null, no details request is made, and
     * prepareFileToDownload returns without fetching a url.
     */
    private val fileId: String? = arg?.get("fileID")
    val fileDetails = MutableLiveData<BaseResource<FileModel>>()
    val liked = MutableLiveData<Boolean>()
    val favorite = MutableLiveData<Boolean>()
    val following = MutableLiveData<Boolean>()
    /**
     * Set when a sub-file url is requested and read in onUrlResponse to fill in the title, size
     * and id of the download.
     */
    private var selectedFile: FilePostSearchResult? = null


    init {
        getFileDetails()
    }

    override fun onSearchResultClick(subFile: FilePostSearchResult) {
        // A scan status of 20 or 30 goes to the view for confirmation first, and any other value,
        // 0 included, fetches the url at once.
        if (subFile.fileScanStatus == 20 || subFile.fileScanStatus == 30)
            callback?.confirmDownload(subFile)
        else prepareFileToDownload(subFile)
    }

    fun prepareFileToDownload(file: FilePostSearchResult) {
        // The sub-file id is parsed as an Int and turned back into a string for the url request.
        file.fileId?.toInt()?.let { counter ->
            if (fileId == null) return
            subscribeResource(
                dataManager.getFileUrl(fileId, counter.toString()),
                ::onUrlResponse, ::onUrlError
            )
            selectedFile = file
        }
    }

    fun onClickPlay() {
        Log.i(logTag, "onClickPlay: ")
        callback?.play(fileDetails.value?.data?.downloadUrl, fileDetails.value?.data?.title)
    }

    fun onClickExpand() {
        callback?.expandDescription()
    }

    fun onClickCopyLink() {
        callback?.copyLink(fileDetails.value?.data?.downloadUrl?:"")
    }

    fun onClickViewFile() {
        callback?.openUploaderFiles(fileDetails.value?.data)
    }

    private fun getFileDetails() {
        // Observers see a loading state with an empty FileModel until the response or error
        // replaces it.
        fileDetails.value = BaseResource.loading(FileModel())
        fileId?.let {
            subscribeResource(
                dataManager.getFile(it),
                ::onFileDetailsResponse, ::onFileDetailsError
            )
        }

    }

    private fun onFileDetailsResponse(details: BaseResource<FileModel>) {
        // The uploader is only looked up for a logged-in user, so following stays unset otherwise.
        if (dataManager.getIsLoggedIn()) {
           details.data?.userId?.let{
                subscribeResource(
                    dataManager.getUser(it),
                    ::onUserDetailSuccess,
                    ::onUserDetailFail
                )
            }
        }
        fileDetails.value = details
        liked.value = details.data?.isLiked
        favorite.value = details.data?.isFav
        // Called after fileDetails is set because getDownloadLink reads the sub-file list from
        // fileDetails.value.
        getDownloadLink()
        // Only the first pageSize results get a scan status request: with 8 sub-files, indices 0
        // to 4 are fetched.
        fileDetails.value?.data?.filePostSearchResults
            ?.take(pageSize)?.forEachIndexed { index, _ -> fetchScanStatus(index) }
    }

    private fun fetchScanStatus(index: Int) {
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // updateScanStatus changes the model and calls the view. A failure is only logged.
        dataManager.getFileScanStatus(fileDetails.value?.data?.filePostSearchResults?.get(index)?.fileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> updateScanStatus(status, index) },
                { e -> Log.i(logTag, "scan status failed - ${e.message}") })
    }

    private fun updateScanStatus(status: BaseResource<FileScanStatus>, index: Int) {
        // A missing scanResultCode is stored as 0, and 0 goes straight to download in
        // onSearchResultClick.
        fileDetails.value?.data?.filePostSearchResults?.get(index)?.fileScanStatus = status.data?.scanResultCode?:0
        // Any exception from refreshResult is discarded.
        try {
            callback?.refreshResult(index)
        }catch (e: Exception) {}
    }

    private fun onUserDetailSuccess(user: BaseResource<User>) {
        Log.i(logTag, "user details success- ${user.data}")
        // postValue sets the value from any thread. A null isFollower leaves following null.
        following.postValue(user.data?.currentUserInfo?.isFollower)
    }

    private fun onUserDetailFail(err: Throwable) {
        Log.i(logTag, "user details failed-" + err.message)
    }

    private fun getDownloadLink() {
        // Uses the first sub-file only, and the url goes into the post's downloadUrl, which play
        // and copy link use.
        val id = fileDetails.value?.data?.filePostSearchResults?.firstOrNull()?.fileId
        subscribeResource(
            dataManager.getFileUrl(fileId, id.toString()),
            ::onGetDownloadLinkResponse, ::onDownloadLinkError
        )
    }

    private fun onDownloadLinkError(throwable: Throwable) {
        Log.i(logTag, "error getting download link - ${throwable.message}")
    }

    private fun onGetDownloadLinkResponse(downloadLinkResponse: BaseResource<DownloadUrlResponse>) {
        try {
            Log.i("alex", "onGetDownloadLinkResponse: ${downloadLinkResponse.data?.url}")
            // A missing url throws at !!, the catch below logs it, and downloadUrl keeps its old
            // value.
            fileDetails.value?.data?.downloadUrl = downloadLinkResponse.data?.url!!
        } catch (e: Exception) {
            Log.e(logTag, "can't get url", e)
        }
    }

    // retries with the link of the first file of the post
    private fun onUrlError(throwable: Throwable) {
        Log.i(logTag, "error getting url - ${throwable.message}")
        getDownloadLink()
    }

    private fun onFileDetailsError(throwable: Throwable) {
        Log.i(logTag, "getFileDetails: 5")
        // Observers get an error state with null data, so later clicks find no post.
        fileDetails.value = BaseResource.error("error", null)
        Log.i(logTag, throwable.message.toString())
    }

    private fun onUrlResponse(downloadUrlResponse: BaseResource<DownloadUrlResponse>) {
        try {
            // The post's own FileModel takes the selected sub-file's url, title and size, so later
            // play or view clicks use these values. The download is a copy under the sub-file's id,
            // so like and favourite keep the post's id. A missing url throws at !!, is caught
            // below, and nothing is downloaded.
            fileDetails.value?.data?.downloadUrl = downloadUrlResponse.data?.url!!
            fileDetails.value?.data?.title = selectedFile?.fileName.toString()
            fileDetails.value?.data?.totalPostSize = selectedFile?.fileSizeBytes
            downloadUtility.downloadFile(fileDetails.value?.data!!.let { post ->
                post.copy(postId = selectedFile?.fileId).apply { downloadUrl = post.downloadUrl } })
            Log.i(logTag, "downloading url: ${fileDetails.value?.data?.downloadUrl}")
        }
        catch (e: Exception) {
            Log.e(logTag, "can't get url", e)
        }
    }

    fun onClickFav() {
        if (!dataManager.getIsLoggedIn()) callback?.showMessage(R.string.login_request)
        else dataManager.let {
            // Needs loaded details with a postId, because !! throws otherwise. The current
            // favorite value picks add or remove.
            var res = fileDetails.value?.data?.postId!!
            if (favorite.value == true)
                subscribeResource(it.removeFavoritePost(res), ::onDisFavSuccess, ::onDisFavFailed)
            else
                subscribeResource(it.addFavoritePost(res), ::onFavSuccess, ::onFavFailed)
        }
    }

    fun onClickLike() {
        if (!dataManager.getIsLoggedIn()) callback?.showMessage(R.string.login_request)
        else dataManager.let {
            var res = fileDetails.value?.data?.postId!!
            if (liked.value == true)
                subscribeResource(it.dislikePost(res), ::onDisLikeSuccess, ::onDisLikeFailed)
            else
                subscribeResource(it.likePost(res), ::onLikeSuccess, ::onLikeFailed)
        }
    }

    private fun onFavSuccess(it: BaseResource<Any>) {
        // State changes only on Status.SUCCESS, so other statuses leave the icon as it was.
        if (it.status == Status.SUCCESS) {
            favorite.value = true
            Log.i(logTag, "fav")
        }
    }

    private fun onFavFailed(it: Throwable) { Log.i(logTag, "fav fail-${it}") }

    private fun onDisFavSuccess(it: BaseResource<Any>) {
        if (it.status == Status.SUCCESS)

        {
            favorite.value = false
            Log.i(logTag, "disFav")
        }
    }

    private fun onDisFavFailed(it: Throwable) { Log.i(logTag, "disFav fail-${it}") }

    private fun onDisLikeSuccess(it: BaseResource<Any>) {
        if (it.status == Status.SUCCESS) {
            liked.value = false
            fileDetails.value?.data?.apply{
                // The count is changed in place, for example 12 becomes 11, and a null count stays
                // null.
                likesCount = fileDetails.value?.data?.likesCount?.minus(1)
            }
            // LiveData does not notify observers when its value is changed in place, so observers
            // are notified here.
            fileDetails.notifyObserver()
        }
    }

    private fun onDisLikeFailed(it: Throwable) {
        Log.i(logTag, "dislike fail-${it}")
    }

    private fun onLikeSuccess(it: BaseResource<Any>) {
        if (it.status == Status.SUCCESS) {
            liked.value = true
            fileDetails.value?.data?.apply{
                // This mirrors onDisLikeSuccess: 12 becomes 13 before observers are notified.
                likesCount = fileDetails.value?.data?.likesCount?.plus(1)
            }
            fileDetails.notifyObserver()
        }
    }

    private fun onLikeFailed(it: Throwable) {
        Log.i(logTag, "like fail-${it}")
    }

    fun onClickFollow() {
        if (!dataManager.getIsLoggedIn()) callback?.showMessage(R.string.login_request)
        else dataManager.let {
            // Without a loaded userId nothing is sent.
            fileDetails.value?.data?.userId?.let{res->
                subscribeResource(it.followUser(res), ::onFollowSuccess, ::onFollowFail)
            }
        }
    }

    private fun onFollowSuccess(it: BaseResource<Void>) {
        // Instead of setting following locally, the uploader is fetched again so that following
        // comes from the server's isFollower.
        fileDetails.value?.data?.userId?.let {
            subscribeResource(
                dataManager.getUser(it),
                ::onUserDetailSuccess,
                ::onUserDetailFail
            )
        }
    }

    // follow failures are ignored
    private fun onFollowFail(throwable: Throwable) {}

}
