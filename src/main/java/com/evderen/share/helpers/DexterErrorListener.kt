/*
 * Logs any Dexter permission-request error at info level under the tag "Dexter" and does nothing
 * else.
 */
package com.evderen.share.helpers

import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

internal object DexterErrorListener : PermissionRequestErrorListener {
    override fun onError(error: DexterError?) {
        Log.i("Dexter", "There was an error: $error")
    }
}
