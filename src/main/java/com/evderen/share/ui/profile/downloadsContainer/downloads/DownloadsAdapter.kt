/*
 * Binds each downloaded FileModel to an item_downloads row and adds a one-time swipe hint so users
 * learn rows can be swiped. Rows are diffed by postId and downloadStatus. After each bind, the
 * adapter may post a runnable that slides the row left and back. A counter stored by Only under
 * the same tag that DownloadingAdapter uses decides whether the hint still runs, so a hint shown
 * in either list counts for both.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.share.ui.base.BaseRecyclerAdapter.BaseViewHolder
import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingAdapter
import com.evderen.shareapp.R
import com.skydoves.only.Only

class DownloadsAdapter(list: List<FileModel>, itemClickListener:
DownloadsListView)
    :BaseRecyclerAdapter<FileModel>(list, itemClickListener)  {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, type: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_downloads, parent, false)
    }

    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        // Rows are the same item when their postId matches, even if other fields differ.
        return oldItem.postId == newItem.postId
    }

    override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        // Same postId with downloadStatus going from one value to another counts as changed
        // content, so the row is rebound in place rather than replaced.
        return areItemsTheSame(oldItem, newItem)
                && oldItem.downloadStatus == newItem.downloadStatus
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val showcaseTag = DownloadingAdapter.showcaseTag
        val isShow = Only.getOnlyTimes(showcaseTag)
        val maxShowCount = 1
        if (Only.isDebugMode()) {
            // In debug mode every bind schedules the hint after 500 ms and the counter is left
            // unchanged.
            Handler().postDelayed( SwipeHintRunnable(holder), 500);
        } else {
            // With maxShowCount 1, the first bind sees a count of 0, stores 1 and posts the hint;
            // every later bind sees 1, marks the tag done once and returns.
            if (isShow >= maxShowCount) {
                if (isShow >= maxShowCount && !Only.getOnBeforeDoneExecuted(showcaseTag)) {
                    Only.setOnBeforeDoneExecuted(showcaseTag)
                }
                return
            }
            // The count is raised before the hint runs, so only the row bound first gets the
            // animation.
            Only.setOnlyTimes(showcaseTag, isShow + 1)
            Handler().postDelayed( SwipeHintOnceRunnable(holder), 500);
        }

    }
}
