/*
 * Listens for taps on download items and exposes the repository's live list of downloads. A delete
 * request goes to the view for confirmation and comes back through confirmDelete. Pause and resume
 * depend on whether the downloader reports the URL and path as active. Database writes run on the
 * io scheduler, and the results are observed on the main thread with no handlers attached.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading

import android.util.Log
import androidx.lifecycle.LiveData
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.FileModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.services.DownloadService
import com.evderen.share.ui.base.BaseViewModel
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class DownloadingViewModel(
    appDataManager: ShareRepository,
    dbManger: FileRepository
) : BaseViewModel<DownloadingItemView>(appDataManager), DownloadingListView {
    private val logTag = DownloadingViewModel::class.java.canonicalName
    /**
     * Fetched once at construction, so every observer shares this single LiveData.
     */
    private var downloads: LiveData<List<FileModel>> = dbManger.getLiveDownloads()
    private val dbManager: FileRepository = dbManger

    /**
     * Goes to the view's askToDelete, which shows the delete confirmation.
     */
    override fun onDeleteClick(fileModel: FileModel) {
        Log.i(logTag, "onDeleteClick: ")
        callback?.askToDelete(fileModel)
    }

    override fun onPauseResumeClick(fileModel: FileModel) {
        // a task known to the downloader is stopped and marked with status 1,
        // otherwise the file is handed to the download service
        if (FileDownloadServiceProxy.getImpl().isDownloading(
                fileModel.downloadUrl,
                fileModel.savePath
            )
        ) {
            FileDownloader.getImpl()
                .pause(fileModel.downloadTaskId)
            // The status is set before the update below, so the saved row records the pause; the
            // resume branch leaves the status unchanged.
            fileModel.downloadStatus = 1
        } else {
            callback?.resumeDownload(fileModel)
        }
        // This runs on both branches, so the row is written even when the service is asked to
        // resume.
        dbManager.updateFile(fileModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun confirmDelete(fileModel: FileModel) {
        removeDownload(fileModel)
    }

    /**
     * The task is paused before its row, finished file, temp file and downloader record are
     * removed, and then any notification keyed by postId is cancelled.
     */
    private fun removeDownload(model: FileModel) {
        FileDownloader.getImpl().pause(
            model.downloadTaskId
        )
        dbManager.deleteFile(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        val file = File(model.savePath)
        if (file.exists()) {
            file.delete()
        }
        // Deleting a temp file that does not exist just returns false, and that result is ignored.
        val temp = File(FileDownloadUtils.getTempPath(model.savePath))
        temp.delete()
        FileDownloader.getImpl().clear(
            model.downloadTaskId,
            model.savePath
        )
        // The notification is cancelled only when getInstance returns a service.
        val service = DownloadService.getInstance()
        if (service != null) {
            service.cancelNotification(model.postId)
        }
    }

    fun getDownloads(): LiveData<List<FileModel>> = downloads
}
