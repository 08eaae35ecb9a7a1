/*
 * Shows FilePostSearchResult rows in a RecyclerView, with each row inflated from item_sub_file
 * through data binding. The base adapter keeps the list and the PostSearchListener.
 */
package com.evderen.share.ui.postDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FilePostSearchResult
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class SubFilesAdapter(
    list: MutableList<FilePostSearchResult>,
    listener: PostSearchListener
) : BaseRecyclerAdapter<FilePostSearchResult>(list, listener) {

    override fun areItemsTheSame(oldItem: FilePostSearchResult, newItem: FilePostSearchResult): Boolean {
        // Identity depends on fileId alone, so two results with the same fileId count as the same
        // item.
        return oldItem.fileId == newItem.fileId
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_sub_file, parent, false)
    }
}
