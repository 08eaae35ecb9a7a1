/*
 * Backs the downloads screen with the database's live file list and turns row clicks into calls on
 * the view's callback. A delete stops the file's download task, then removes the database row in
 * the background. It then removes the saved file and its temporary download file and clears the
 * downloader's record of the task.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads

import androidx.lifecycle.LiveData
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.FileModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class DownloadsViewModel(appDataManager: ShareRepository,
                         private val database: FileRepository) : BaseViewModel<DownloadsItemView>(appDataManager), DownloadsListView {

    /**
     * The LiveData is obtained once, when the view model is built, and reused by getFiles.
     */
    private var files: LiveData<List<FileModel>> = database.getLiveFiles()

    fun getFiles(): LiveData<List<FileModel>> = files

    override fun onOpenClick(fileModel: FileModel) {
        callback?.openFile(fileModel)
    }

    fun deleteFile(fileModel: FileModel){

        // The download task is paused before its files are removed.
        FileDownloader.getImpl().pause(fileModel.downloadTaskId)
        // The database delete runs on the io scheduler and its result is not handled. The file
        // removal below does not wait for it.
        database.deleteFile(fileModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()


        var file = File(fileModel.savePath)
        if(file.exists()){
            file.delete()
        }
        // also remove the temporary download file
        file = File(FileDownloadUtils.getTempPath(fileModel.savePath))
        file.delete()
        FileDownloader.getImpl().clear(fileModel.downloadTaskId, fileModel.savePath)
    }

    override fun onDeleteClick(fileModel: FileModel) {
        callback?.askToDelete(fileModel)

    }

}
