/*
 * Runs downloads in a foreground service on top of the FileDownloader library, keeping the
 * database rows and per-file notifications in step with each task. startDownload builds a task
 * whose tag is the FileModel, saves the model and starts the task. Every listener callback pushes
 * the task into taskSubject, and the subscriber there sets the model's progress and status, writes
 * it to the repository and redraws the notification keyed by postId. The listener reaches the
 * service through the companion's static instance, which onCreate sets. A partial wake lock is
 * held from the start of a download until it completes, pauses, fails or warns.
 */
package com.evderen.share.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.evderen.share.data.database.FileRepository
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.FileUtils
import com.evderen.share.helpers.AppPreferences
import com.evderen.share.ui.main.MainActivity
import com.evderen.shareapp.R

import dagger.android.AndroidInjection

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadServiceProxy
import com.liulishuo.filedownloader.FileDownloader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

import javax.inject.Inject

class DownloadService : Service() {

    @Inject
    lateinit var prefsManager: AppPreferences

    @Inject
    lateinit var dbManger: FileRepository

    /**
     * Set only in startForegroundNotification, so the notify and cancel calls do nothing until
     * onStartCommand has run once.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Created anew on every started callback with reference counting off, so one release frees it
     * however many times acquire was called.
     */
    var wakeLock: PowerManager.WakeLock? = null
    private var channelId = "com.evderen.share"
    /**
     * Keyed by postId, which is also the notification id; showProgressNotification replaces the
     * entry on each update, and showErrorNotification and cancelNotification reuse or drop it.
     */
    private val notificationBuilders= hashMapOf<Int,NotificationCompat.Builder>()
    private val disposables = CompositeDisposable()
    private val logTag = "DOWNLOAD_SERVICE"
    /**
     * Carries listener callbacks to the single subscriber in subscribeToTasks, so every status
     * change runs through one handler in emission order.
     */
    private val taskSubject = PublishSubject.create<BaseDownloadTask>()

    /**
     * Every callback casts task.tag to FileModel, so it relies on tasks built by
     * buildDownloadTask.
     */
    private val downloadListener: FileDownloadListener = object : FileDownloadListener() {
        override fun blockComplete(task: BaseDownloadTask) {
            getInstance()?.emitTask(task)
        }

        // The error notification only appears if a progress notification was shown earlier for
        // this postId, since it edits the stored builder.
        override fun error(task: BaseDownloadTask, e: Throwable) {
                        e.printStackTrace()
                        getInstance()?.emitTask(task)
                        e.printStackTrace()
                        Toast.makeText(this@DownloadService, R.string.download_error, Toast.LENGTH_SHORT)
                                .show()
                        showErrorNotification(
                                (task.tag as FileModel).title,
                                (task.tag as FileModel).postId,
                                e
                        )
            // Releasing a wake lock that is not held throws, so release is guarded by isHeld here
            // and wrapped in try/catch in warn.
            wakeLock?.let { if (it.isHeld) it.release() }
        }

        override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
            super.retry(task, ex, retryingTimes, soFarBytes)
            getInstance()?.emitTask(task)
        }

        override fun completed(task: BaseDownloadTask) {
            getInstance()?.emitTask(task)
            wakeLock?.let { if (it.isHeld) it.release() }
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            Log.i(logTag, "pending to download fileId: ${(task.tag as FileModel).postId}")
            getInstance()?.emitTask(task)
        }

        override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
            getInstance()?.emitTask(task)
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            // Emits only when the task is non-null and task.tag is non-null, but releases the wake
            // lock either way.
            if (task != null && task.tag != null) getInstance()?.emitTask(task)
            wakeLock?.let { if (it.isHeld) it.release() }
        }

        override fun started(task: BaseDownloadTask) {
            Log.i(logTag, "started to download fileId: ${(task.tag as FileModel).postId}")
            getInstance()?.emitTask(task)
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock:Download")
            wakeLock?.setReferenceCounted(false)
            // 60 * 60 * 1000 = 3,600,000 ms, so the lock drops by itself after one hour if no
            // release happens.
            wakeLock?.acquire(60 * 60 * 1000L)
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            getInstance()?.emitTask(task)
                        // Each progress callback re-arms the one-hour timeout, so a long download
                        // keeps the CPU awake as long as progress keeps arriving.
                        wakeLock?.acquire(60 * 60 * 1000L)
        }

        // Unlike the other callbacks, this one releases without checking isHeld, relying on the
        // catch to absorb the error.
        override fun warn(task: BaseDownloadTask) {
            getInstance()?.emitTask(task)
            if (wakeLock != null) {
                try {
                    wakeLock?.release()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        // Must be set before any download starts, since the listener emits only through
        // getInstance().
        instance = this
        initFileDownloader()
        subscribeToTasks()
    }

    /**
     * Maps the library status byte onto the model; -3 forces progress to 100 before saving.
     */
    private fun subscribeToTasks() {
        val disposable = taskSubject.subscribe(
            { task ->
                val model = task.tag as FileModel
                when (task.status.toInt()) {
                    -3 -> {
                        model.progress = 100
                        model.downloadStatus = -3
                        updateDownloadState(model, task)
                    }
                    -2 -> {
                        // Progress is left as it was; the model is saved only if the repository
                        // lookup by postId returns a non-empty list, and lookup errors are
                        // ignored.
                        model.downloadStatus = -2
                        model.postId?.let {
                            dbManger.getFilesByStatus(it)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it.isNotEmpty()) {
                                        updateDownloadState(model, task)
                                    }
                                }, {
                                })
                        }
                    }
                    3 -> {
                        // For example 25,000,000 of 100,000,000 bytes gives 0.25 * 100 = 25.
                        model.progress =
                            (task.largeFileSoFarBytes.toDouble() / task.largeFileTotalBytes *100).toInt()
                        model.downloadStatus = 3
                        updateDownloadState(model, task)
                    }
                    6 -> {
                        model.downloadStatus = 6
                        updateDownloadState(model, task)
                    }
                    else -> {
                        // Any other status is copied unchanged, so the stored status always
                        // matches the library's latest byte.
                        model.downloadStatus = task.status
                        updateDownloadState(model, task)
                    }
                }
            },
            {
                it.printStackTrace()
            })
        disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(logTag, "onDestroy()...")
        // Completing the subject ends the subscription before the disposables are cleared, so
        // later emissions go nowhere.
        taskSubject.onComplete()
        disposables.dispose()
    }
    /**
     * Switches the stored builder to the error icon and text and clears the progress bar; without
     * a stored builder nothing is shown.
     */
    private fun showErrorNotification(title: String?,modelId: Int?,e: Throwable?) {
        modelId?.let {
            notificationBuilders[it]?.setContentText(getString(R.string.downloading_error))?.setContentTitle(title)
                    ?.setSmallIcon(android.R.drawable.stat_notify_error)
                    ?.setProgress(0, 0, false)

            if (notificationBuilders[it] != null) notificationManager?.notify(it,
                notificationBuilders[it]?.build()
            )
        }
    }

    /**
     * Builds a fresh builder per update and posts it under modelId; the builder is kept so
     * updateDownloadState can add the progress bar and post again.
     */
    private fun showProgressNotification(
                title: String?,
                modelId: Int?,
                downloadStatus: Byte
        ) {

        val notificationBuilder = NotificationCompat.Builder(this,channelId).apply {
            setContentTitle(title)
            setSmallIcon(getNotificationIcon(downloadStatus))
            setColor(ContextCompat.getColor(this@DownloadService,R.color.colorPrimary))
            // -3 is the completed status; only running downloads stay ongoing
            setOngoing(downloadStatus.toInt() != -3)

        }
        val notification = notificationBuilder.build()

        val intent = Intent(this, MainActivity::class.java)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // All these notifications share request code 0 with FLAG_UPDATE_CURRENT, so they resolve
        // to one PendingIntent and the extra from the latest update applies to every notification.
        intent.putExtra("isFromNotification", if (downloadStatus.toInt() == -3) {
            "fromNotificationCompletedDownload"
        } else {
            "fromNotificationProgressDownload"
        })

        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(intent)
        // The content intent is set after notification was built, so it reaches the screen only
        // when the stored builder is built again later.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder.setContentIntent(pendingIntent)

        modelId?.let {
            notificationManager?.notify(it, notification)
            notificationBuilders[it] = notificationBuilder
        }
    }

    /**
     * Any status other than -1, -2 and 3, including -3, gets the download-done icon.
     */
    fun getNotificationIcon(downloadStatus: Byte): Int {
        return when (downloadStatus.toInt()) {
            -1 -> android.R.drawable.stat_sys_warning
            -2 -> android.R.drawable.ic_media_pause
            3 -> android.R.drawable.stat_sys_download
            else -> android.R.drawable.stat_sys_download_done
        }
    }

    /**
     * Creates the channel and enters the foreground only on Android O and later; on older versions
     * it just fetches the NotificationManager.
     */
    private fun startForegroundNotification() {

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(applicationContext, MainActivity::class.java)
        val stopIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)


        val notificationBuilder = NotificationCompat.Builder(this,channelId).apply {
                    setSmallIcon(R.drawable.evderen_s_2)
                    setContentTitle(getString(R.string.app_name))
                    setContentIntent(stopIntent)
                    setContentText(getString(R.string.share_is_running))
            }

        val notification = notificationBuilder.build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.GREEN
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager?.createNotificationChannel(mChannel)
            // Id 1000 is separate from the postId ids used for per-file notifications.
            startForeground(1000, notification)
        }
    }

    /**
     * Called on create and on every start command, so it binds only when the library service is
     * not already connected.
     */
    private fun initFileDownloader() {
        Log.i(logTag, "initService()...")
        if (!FileDownloader.getImpl().isServiceConnected) {
            // A maximum of one network thread makes queued downloads run one at a time.
            FileDownloader.getImpl().bindService { FileDownloader.getImpl().setMaxNetworkThreadCount(1) }
        }
    }

    companion object {
        private var instance: DownloadService? = null
        fun getInstance():DownloadService?{
            return instance
        }
    }

    /**
     * Funnels all callbacks into taskSubject so the status handling runs in one place.
     */
    private fun emitTask(task: BaseDownloadTask) {
        taskSubject.onNext(task)
    }

    @SuppressLint("CheckResult")
    private fun updateDownloadState(
                model: FileModel,
                task: BaseDownloadTask
        ) {
        // Saves the model, posts a notification, then edits and reposts it with the bar, and
        // finally checks whether the foreground can end.
        Log.i(logTag, "updateDownloadState1: ${model.downloadStatus}")
                try {
                    val modelId = model.postId
                    dbManger.updateFile(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()

                    // This title uses FileUtils.getProgress and is replaced right after by one
                    // built from model.progress.
                    showProgressNotification(
                            "${FileUtils.getProgress(task.id)}%| ${model.title}",
                            model.postId,
                            model.downloadStatus
                    )

                    modelId?.let {
                        notificationBuilders[it]?.setContentTitle("${model.progress}%| ${model.title}")
                        // The bar uses maximum totalBytes and current soFarBytes, for example
                        // 100,000,000 and 25,000,000 for a quarter-full bar.
                        notificationBuilders[it]?.setProgress(task.totalBytes, task.soFarBytes, false)
                        notificationManager?.notify(it, notificationBuilders[it]?.build())
                    }

                    dbManger.updateFile(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()

                    // Asks the library for every stored file; if none is still downloading on O or
                    // later, stopForeground(true) also removes the service notification.
                    dbManger.getAllFiles()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ list ->
                            // Leave the foreground once none of the files is still downloading
                            var allCompleted = true
                            list.forEach {
                                allCompleted = allCompleted and !FileDownloadServiceProxy.getImpl()
                                    .isDownloading(it.downloadUrl, it.savePath)
                            }

                            if (allCompleted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                stopForeground(true)
                            }
                        }, {
                            it.printStackTrace()
                        })

                } catch (error: Exception) {
                    error.printStackTrace()
                }
    }

    /**
     * Tasks built here report to downloadListener, retry up to six times, call back on progress up
     * to 100 times and carry the model as their tag.
     */
    fun buildDownloadTask(fileModel:FileModel): BaseDownloadTask {
        val url = fileModel.downloadUrl
        val title = fileModel.title
        // Falls back to external storage plus the folder name when injection has not happened yet.
        val basePath = if (this::prefsManager.isInitialized) {
            prefsManager.getDownloadsPath()
        } else {
            Environment.getExternalStorageDirectory().path + File.separator + AppPreferences.getFolderName()
        }
        return FileDownloader.getImpl().create(url)
                .setPath(savePathFor(basePath, title))
                .setCallbackProgressTimes(100)
                .setListener(downloadListener)
                .setAutoRetryTimes(6)
                .setTag(fileModel)
    }

    /**
     * Keeps the file under basePath: with base /sdcard/Share, title a.pdf gives
     * /sdcard/Share/a.pdf; ../x resolves outside the base, so only its name x is kept; a title of
     * .. becomes _.
     */
    private fun savePathFor(basePath: String?, title: String?): String {
        val path = "$basePath${File.separator}$title"
        // The trailing separator stops a sibling such as /sdcard/ShareX from matching the prefix
        // /sdcard/Share.
        val base = File("$basePath").canonicalPath.trimEnd(File.separatorChar) + File.separator
        if (File(path).canonicalPath.startsWith(base)) return path
        val name = File("$title").name.let { if (it == "." || it == "..") "_" else it }
        return "$basePath${File.separator}$name"
    }

    /**
     * Dropping the builder as well keeps a later error callback from reposting the cancelled
     * notification.
     */
    fun cancelNotification(modelId:Int?){
        modelId?.let {
            notificationBuilders.remove(it)
            notificationManager?.cancel(it)
        }
    }

    /**
     * Copies the task's id, path and url into the model and sets status 1 before saving, so the
     * stored row matches the task.
     */
    fun startDownload(fileModel:FileModel){
        val task = buildDownloadTask(fileModel)
        fileModel.downloadTaskId = task.id
        fileModel.downloadedTime = System.currentTimeMillis()
        fileModel.savePath = task.path
        fileModel.downloadUrl = task.url
        fileModel.downloadStatus = 1
        // The insert runs on the io scheduler while task.start() is called straight away, so
        // listener callbacks may arrive before the row is saved.
        dbManger.insertFile(fileModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        task.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initFileDownloader()
        startForegroundNotification()
        // An intent without a fileModel extra still brings the service into the foreground but
        // starts no download.
        val fileModel = intent?.getSerializableExtra("fileModel") as FileModel?
        fileModel?.let {
            instance?.startDownload(it)
        }
        // After the system kills the service it is not recreated with this intent.
        return START_NOT_STICKY
    }

    /**
     * Repeats the foreground check from updateDownloadState when the app's task is swiped away, so
     * the service notification is only dropped if nothing is still downloading.
     */
    @SuppressLint("CheckResult")
    override fun onTaskRemoved(rootIntent: Intent?) {
        dbManger.getAllFiles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                // Leave the foreground once none of the files is still downloading
                var allCompleted = true
                list.forEach {
                    allCompleted = allCompleted and !FileDownloadServiceProxy.getImpl()
                        .isDownloading(it.downloadUrl, it.savePath)
                }

                if (allCompleted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true)
                }
            }, {
                it.printStackTrace()
            })
        super.onTaskRemoved(rootIntent)
    }
}
