/*
 * Turns a content Uri into a multipart form part. copyUriToFile streams the content into a new
 * temporary file in the cache directory. createImagePart then wraps that file in a RequestBody
 * typed with the resolver's MIME type. A null Uri gives a null part, and the temporary files are
 * not deleted here.
 */
package com.evderen.usermanagement.mapping

import android.content.Context
import android.net.Uri
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadFileHelper {
    fun createImagePart(fileParamName: String, context: Context, imageUri: Uri?): MultipartBody.Part? {
        return imageUri?.let {
            val file = copyUriToFile(context, it, ".jpg")
            // If the resolver reports no type, mediaType is null and the body goes out with no
            // content type.
            val mediaType = context.contentResolver.getType(it)?.let { type -> MediaType.parse(type) }
            // file is null when the resolver cannot open the Uri, so that case throws here.
            val requestBody = RequestBody.create(mediaType, file!!)
            MultipartBody.Part.createFormData(fileParamName, file.name, requestBody)
        }
    }

    /**
     * Copies the content behind [uri] into a temporary file in the app's cache directory.
     */
    fun copyUriToFile(context: Context, uri: Uri, extension: String?): File? {
        // use closes the input stream even if copying fails; the extension becomes the temp file's
        // suffix, such as ".jpg", after a generated name.
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val tempFile =
                createTempFile(suffix = extension, directory = context.cacheDir).also {
                    inputStream.copyTo(it.outputStream())
                }
            return@use tempFile
        }
    }
}
