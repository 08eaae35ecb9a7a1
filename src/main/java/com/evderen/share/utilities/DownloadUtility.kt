/*
 * Starts a file download unless the local database already holds entries for that post.
 * downloadFile keeps the file in pendingFile, queries the database by post ID on the IO thread and
 * hands the result to onFilesDBReady on the main thread. That method either shows an "already
 * downloaded" toast or starts DownloadService with the file; a null file or post ID does nothing.
 */
package com.evderen.share.utilities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.FileModel
import com.evderen.share.services.DownloadService
import com.evderen.shareapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DownloadUtility(private val context: Context, private val dbManger: FileRepository) {

    /**
     * Holds only the latest requested file; a newer downloadFile call made before an earlier query
     * returns replaces it.
     */
    private var pendingFile: FileModel? = null

    fun downloadFile(file: FileModel?) {
        pendingFile = file
        pendingFile?.postId?.let {
            dbManger.getFilesByStatus(it.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { files: List<FileModel> -> onFilesDBReady(files) })
        }
    }

    private fun onFilesDBReady(files: List<FileModel>) {
        when {
            files.isNotEmpty() -> Toast.makeText(context, R.string.already_downloaded, Toast.LENGTH_SHORT).show()
            else -> pendingFile?.also { startDownloadService(it) }
        }
    }

    private fun startDownloadService(fileModel: FileModel) {
        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra("fileModel", fileModel)
        // From Android O the service has to be started as a foreground service.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

        Toast.makeText(context, context.getString(R.string.msg_starting_download) + " " + fileModel.title, Toast.LENGTH_SHORT).show()
    }
}
