/*
 * Plays a swipe hint on one download row: it slides the row's swipe layout left, then resets it
 * 500 ms later. Holders of any other type, or with any other binding, are left alone.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading

import android.os.Handler
import com.evderen.share.binding.DownloadingItemBinding
import com.evderen.share.ui.base.BaseRecyclerAdapter

class SwipeHintRetryRunnable(private val holder: BaseRecyclerAdapter.BaseViewHolder): Runnable {
    override fun run() {
        if (holder is BaseRecyclerAdapter.DefaultViewHolder) {
            if (holder.binding is DownloadingItemBinding) {
                holder.binding.swipeLayout.animateSwipeLeft()
                Handler().postDelayed({
                    holder.binding.swipeLayout.animateReset()
                }, 500)
            }
        }
    }
}
