package com.evderen.share.ui.profile.downloadsContainer.downloads

import androidx.lifecycle.LiveData
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.FileModel
import com.evderen.share.injection.ShareRepository
import com.evderen.share.ui.base.BaseViewModel
import e.c.a.i0.f_2
import e.c.a.q
import java.io.File

class DownloadsViewModel(appDataManager: ShareRepository,
                         private val database: FileRepository) : BaseViewModel<DownloadsItemView>(appDataManager), DownloadsListView {

    private var files: LiveData<List<FileModel>> = database.loadLiveFiles()

    fun getFiles(): LiveData<List<FileModel>> = files

    /**
     * A retry opens the file through the fragment's long-click path.
     */
    override fun onFileRetried(fileModel: FileModel) {
        callback?.onItemLongClicked(fileModel)
    }

    fun deleteFile(fileModel: FileModel){

        q.f().n(fileModel.downloadTaskId)
        database.update(fileModel)
                .l(io.reactivex.c0.a.b())
                .g(io.reactivex.w.b.a.a())
                .h()


        // Removes the saved file only when it exists.
        var file = File(fileModel.savePath)
        if(file.exists()){
            file.delete()
        }
        // also remove the temporary download file
        file = File(f_2.C(fileModel.savePath))
        // File.delete returns false instead of throwing when the file is missing, so no exists
        // check is needed here.
        file.delete()
        q.f().d(fileModel.downloadTaskId, fileModel.savePath)
    }

    /**
     * Deletion goes through the fragment's confirmation dialog before deleteFile runs.
     */
    override fun onFileDeleted(fileModel: FileModel) {
        callback?.onItemClicked(fileModel)

    }

}
