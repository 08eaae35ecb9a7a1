package com.evderen.share.ui.profile.downloadsContainer.downloading

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R
import com.skydoves.only.Only

class DownloadingAdapter(
    list: MutableList<FileModel>,
    itemClickListener: DownloadingListView
) : BaseRecyclerAdapter<FileModel>(list, itemClickListener) {

    companion object {
        val tag: String
            get() = showcaseTag
        val showcaseTag: String = "download_item_showcase"
    }

    /**
     * Each bind checks the showcase state under showcaseTag. If Only.isDebugMode() is true, the hint always
     * plays. Otherwise it plays only while the stored count is below 1, and the count is raised
     * first.
     */
    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // swipe hint showcase on the download items, tracked under showcaseTag
        val viewedTimes = Only.getOnlyTimes(showcaseTag)
        if (Only.isDebugMode()) {
            // Handler() uses the calling thread's looper, here the main thread, and runs the hint
            // after 500 ms.
            Handler().postDelayed(SwipeHintRunnable(holder), 500)
        } else {
            if (viewedTimes >= 1) {
                if (viewedTimes >= 1 && !Only.getOnBeforeDoneExecuted(showcaseTag)) {
                    Only.setOnBeforeDoneExecuted(showcaseTag)
                }
            } else {
                Only.setOnlyTimes(showcaseTag, viewedTimes + 1)
                Handler().postDelayed(SwipeHintRetryRunnable(holder), 500)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        DataBindingUtil.inflate(inflater, R.layout.item_downloading, parent, false)

    /**
     * Rows match by postId. A change in status or progress rebinds the row.
     */
    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean =
        oldItem.postId == newItem.postId

    override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean =
        areItemsTheSame(oldItem, newItem)
                && oldItem.downloadStatus == newItem.downloadStatus
                && oldItem.progress == newItem.progress

}
