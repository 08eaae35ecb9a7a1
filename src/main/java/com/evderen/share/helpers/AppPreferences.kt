/*
 * Wraps the app's default SharedPreferences to store language, theme, a profile picture signature,
 * the downloads folder and any string key. Reads go straight to the preferences. Every write goes
 * through one editor made at construction and is saved with apply, so it is written
 * asynchronously. The folder name lives in the companion, so every instance and getFolderName see
 * the same value.
 */
package com.evderen.share.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.evderen.share.utilities.ContextStringHelper
import com.evderen.shareapp.R
import java.io.File

@SuppressLint("CommitPrefEdits")
class AppPreferences(private var context: Context) : ContextStringHelper {

    companion object{
        private var folderName="ShareDownloads"
        fun getFolderName() = folderName
    }

    private val gson = Gson()
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val editor: SharedPreferences.Editor = preferences.edit()


    override fun getString(key: String, context: Context): String {
        // A missing key yields "". The context argument is not used: both methods work on the
        // preferences bound at construction.
        return preferences.getString(key, "") ?:""
    }

    override fun putString(key: String, value: String, context: Context) {
        editor.putString(key, value)
        editor.apply()
    }

    fun getAppLanguage(): Int = preferences.getInt("appLanguage", 0)

    fun getAppTheme(): Int = preferences.getInt("appTheme", 0)

    /**
     * A path stored under the downloads_path resource key wins. Otherwise the default is the
     * external storage root plus a separator and folderName, so a root R gives R/ShareDownloads.
     */
    fun getDownloadsPath(): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        var filePath: String;
        try {
            filePath = Environment.getExternalStorageDirectory().path + File.separator + folderName
            Log.i("FILE_PATH try", filePath)
        } catch (e: Exception) {
            // Fall back to the public downloads directory
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
            e.printStackTrace()
            Log.i("FILE_PATH catch", filePath)
        }
        Log.i("FILE_PATH", preferences.getString(context.getString(R.string.downloads_path), filePath)!!)
        return preferences.getString(context.getString(R.string.downloads_path), filePath)!!
    }

    /**
     * Returns 0 until updateProfilePictureSignature first runs. After that it holds the time in
     * milliseconds of the latest call, so it changes with each update.
     */
    fun getProfilePictureSignature(): Long = preferences.getLong("profilePictureSignature", 0)

    fun setAppLanguage(language: Int) {
        editor.putInt("appLanguage", language).apply()
    }

    fun setAppTheme(theme: Int) {
        editor.putInt("appTheme", theme).apply()
    }

    fun updateProfilePictureSignature() {
        editor.putLong("profilePictureSignature", System.currentTimeMillis()).apply()
    }

}
