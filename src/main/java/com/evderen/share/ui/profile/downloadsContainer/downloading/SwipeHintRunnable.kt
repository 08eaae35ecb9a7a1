/*
 * Animates one download row left and, after a further 500 ms, back. It works only when the holder
 * is a DefaultViewHolder bound to DownloadingItemBinding; otherwise run does nothing.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading

import android.os.Handler
import com.evderen.share.binding.DownloadingItemBinding
import com.evderen.share.ui.base.BaseRecyclerAdapter

class SwipeHintRunnable(private val holder: BaseRecyclerAdapter.BaseViewHolder): Runnable {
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
