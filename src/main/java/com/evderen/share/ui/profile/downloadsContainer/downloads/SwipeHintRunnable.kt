/*
 * Plays the same swipe-left-then-reset hint as SwipeHintOnceRunnable on a single downloads row.
 * DownloadsAdapter posts it on every bind while Only is in debug mode. Holders or bindings of
 * other types are skipped.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads

import android.os.Handler
import android.util.Log
import com.evderen.share.binding.DownloadItemBindingBase
import com.evderen.share.ui.base.BaseRecyclerAdapter.BaseViewHolder
import com.evderen.share.ui.base.BaseRecyclerAdapter.DefaultViewHolder

internal class SwipeHintRunnable(private val holder: BaseViewHolder) : Runnable {
    override fun run() {    //swipe left
        Log.i("alex", "onBindViewHolder: Only2")
        if (holder is DefaultViewHolder) {
            val defaultDownloadHolder = holder.binding
            if (defaultDownloadHolder is DownloadItemBindingBase) {
                defaultDownloadHolder.swipeLayout.animateSwipeLeft()
                // The reset is delayed 500 ms so the swipe-left animation shows before the row
                // returns.
                Handler().postDelayed({
                    val handler = holder.binding
                    (handler as DownloadItemBindingBase).swipeLayout.animateReset()
                }, 500)
            }
        }
    }
}
