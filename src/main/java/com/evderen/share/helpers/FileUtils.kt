/*
 * Gathers stateless helpers for file handling: download progress from FileDownloader, extension
 * and MIME lookups, readable sizes, size-band limits, and date strings and parsing. IntentHelper
 * builds on its own MIME lookup to open a file through a FileProvider URI and to check that some
 * activity can handle the intent. No helper keeps state between calls, so they can be called in
 * any order.
 */
package com.evderen.share.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.evderen.share.data.enums.FileSize
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

object FileUtils {
    private val TAG = FileUtils::class.java.simpleName

    /**
     * Returns a rounded percentage of the bytes so far over the total, or 0 when the total is 0. For
     * example, 512 of 2048 gives 25.
     */
    fun getProgress(iD: Int): Int {
        val downloadedBytes = FileDownloader.getImpl().getSoFar(iD).toDouble()
        val totalBytes = FileDownloader.getImpl().getTotal(iD).toDouble()
        return if (totalBytes != 0.0) (downloadedBytes / totalBytes * 100).roundToInt() else 0
    }

    /**
     * Takes everything after the first dot, so "a.tar.gz" gives "tar.gz". A name with no dot comes
     * back whole, because indexOf returns -1 and the substring starts at 0.
     */
    fun getFileExtension(fileName: String?): String {
        return if (fileName == null) "" else fileName.substring(fileName.indexOf(".") + 1)
    }

    /**
     * Divides by 1024 while the value exceeds 1023, then rounds to one decimal. For example, 1536
     * gives "1.5 KB", 1023 stays "1023.0 byte", and 1048576 gives "1.0 MB".
     */
    fun formatSize(v: Double): String {
        var value = v
        val arr = arrayOf("byte", "KB", "MB", "GB", "TB", "PB")
        var index = 0
        while (value > 1023) {
            value /= 1024.0
            index++
        }
        value = Math.round(value * 10.0) / 10.0
        return "$value ${arr[index]}"
    }

    /**
     * calendar.add rolls the larger fields, so going back past the start of a month or year lands
     * in the previous one. The English locale keeps the output digits ASCII whatever the device
     * locale is.
     */
    fun getDateDaysAgo(daysAgo: Int): String {
        val calendar: Calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo)
        return dateFormat.format(calendar.time)
    }

    /**
     * The extension is lowercased first, so "JPG" maps to image/jpeg. An extension missing from
     * the table returns "" rather than null.
     */
    fun getMimeType(fileExt: String): String? {
        var type: String? = ""
        val ext = fileExt.lowercase(Locale.getDefault())
        val map: HashMap<String, String> =HashMap()

        map["flv"] = "video/x-flv"
        map["mp4"] = "video/mp4"
        map["mkv"] = "video/x-matroska"
        map["mp3"] = "audio/mpeg"
        map["wav"] = "audio/wav"
        map["avi"] = "video/avi"
        map["3gp"] = "video/3gpp"
        map["3g2"] = "video/3gpp2"
        map["webm"] = "video/webm"
        map["mpeg"] = "audio/mpeg"
        map["mpg"] = "audio/mpeg"
        map["mpe"] = "audio/mpeg"

        map["rar"] = "application/x-rar-compressed"
        map["zip"] = "application/zip"

        map["jpeg"] = "image/jpeg"
        map["jpg"] = "image/jpeg"
        map["png"] = "image/png"
        map["gif"] = "image/gif"
        map["bmp"] = "image/bmp"
        map["ico"] = "image/vnd.microsoft.icon"
        map["tif"] = "image/tiff"



        map["pdf"] = "application/pdf"
        map["doc"] = "application/msword"


        map["swf"] = "application/x-shockwave-flash"

        map["apk"] ="application/vnd.android.package-archive"


        if (map.containsKey(ext)) type = map[ext]!!
        return type
    }

    /**
     * Values are in megabytes, counting 1 GB as 1024 MB, so GB1_GB5 gives 5120. GRAETER_THAN_GB5,
     * ANY and null have no maximum and return null.
     */
    fun getMaxSize(fileSize: FileSize?): Long? {
        // Together with getMinSize this gives each band its bounds in megabytes; for example,
        // MB5_MB100 spans 5 to 100.
        return when (fileSize) {
            FileSize.MB5_MB100 -> 100L
            FileSize.LESS_THAN_MB5 -> 5L
            FileSize.MB100_GB1 -> 1024L
            FileSize.GB1_GB5 -> 5120L
            else -> null
        }
    }

    /**
     * LESS_THAN_MB5 gives a minimum of 0; ANY and null return null.
     */
    fun getMinSize(fileSize: FileSize?): Long? {
        return when (fileSize) {
            FileSize.LESS_THAN_MB5 -> 0L
            FileSize.MB5_MB100 -> 5L
            FileSize.MB100_GB1 -> 100L
            FileSize.GB1_GB5 -> 1024L
            FileSize.GRAETER_THAN_GB5 -> 5120L
            else -> null
        }
    }

    fun getCurrentDate(): String {
        val calendar: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
        return sdf.format(calendar.time)
    }

    /**
     * Matches the same twelve extensions as the audio and video entries of getMimeType, so audio
     * files such as mp3 and wav also return true.
     */
    fun isVideoExtension(ext: String): Boolean {
        return when (ext.lowercase(Locale.getDefault())) {
            "mp4", "3gp", "webm", "mpeg", "mpg", "mpe", "avi", "mkv", "wav","flv","mp3","3g2" -> true
            else -> false
        }
    }

    /**
     * Below API 26 this returns null. Otherwise the text must be an ISO local date-time, which is
     * read using the default zone's raw offset in seconds and turned into epoch milliseconds. A
     * zone two hours ahead of UTC gives 7200, so the instant is two hours earlier in UTC than the
     * text reads.
     */
    fun parseDate(dateStr: String?): Date? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = LocalDateTime.parse(dateStr,DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            val offsetSeconds = TimeZone.getDefault().rawOffset / 1000
            val epochSecond = date.toEpochSecond(ZoneOffset.ofTotalSeconds(offsetSeconds))
            return Date(epochSecond * 1000)
        }else null
    }

    object IntentHelper {
        /**
         * The file must lie in a path set up for the FileProvider whose authority is the package
         * name plus ".provider"; otherwise getUriForFile throws IllegalArgumentException. NEW_TASK
         * lets a non-Activity context start the viewer, and the grant flags let the receiving app
         * open the content URI.
         */
        fun createOpenFileIntent(file: File, context: Context): Intent? {
            val fileName = file.name
            val mime_type = getMimeTypeFromUrl(fileName)
            val intentObj = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
            intentObj.setDataAndType(uri, mime_type)
            intentObj.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intentObj
        }

        fun getMimeTypeFromUrl(url: String): String? {
            var type = "*/*"
            if (!url.contains(".")) return type
            val extension: String = url.substring(url.indexOf("."))
            val mime = MimeTypeMap.getSingleton()
            val mimeType = MimeTypeMap.getFileExtensionFromUrl(extension)
            type = mime.getMimeTypeFromExtension(mimeType) ?: "*/*"
            return type
        }

        /**
         * A null intent throws here. The result is true when at least one activity matches with
         * MATCH_DEFAULT_ONLY, which counts only activities that declare the default category, as
         * implicit starts require.
         */
        fun isIntentResolvable(context: Context, intent: Intent?): Boolean {
            val packageManager = context.packageManager
            val list = packageManager.queryIntentActivities(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
            return list.size > 0
        }
    }
}
