/*
 * Plays a short swipe hint on one downloads row. If the holder is a DefaultViewHolder whose
 * binding is a DownloadItemBindingBase, its swipe layout animates left, then resets 500 ms later.
 * DownloadsAdapter posts this only on the first counted bind outside debug mode.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads

import android.os.Handler
import android.util.Log
import com.evderen.share.binding.DownloadItemBindingBase
import com.evderen.share.ui.base.BaseRecyclerAdapter.BaseViewHolder
import com.evderen.share.ui.base.BaseRecyclerAdapter.DefaultViewHolder

internal class SwipeHintOnceRunnable(private val holder: BaseViewHolder) : Runnable {

    override fun run() {                       //swipe left
        Log.i("alex", "onBindViewHolder: Only2")
        if (holder is DefaultViewHolder) {
            val defaultDownloadHolder = holder.binding
            if (defaultDownloadHolder is DownloadItemBindingBase) {
                defaultDownloadHolder.swipeLayout.animateSwipeLeft()
                // The binding is read again when the reset runs, 500 ms after the swipe starts.
                Handler().postDelayed({
                    val handler = holder.binding
                    (handler as DownloadItemBindingBase).swipeLayout.animateReset()
                }, 500)
            }
        }
    }
}
