/*
 * Binds FileModel items into the item_featured_file layout through the shared BaseRecyclerAdapter,
 * which takes the list and a HomeListener for item clicks and calls this class back for row
 * binding and item identity.
 */
package com.evderen.share.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class FeaturedFileAdapter(list: List<FileModel>, itemClickListener: HomeListener) : BaseRecyclerAdapter<FileModel>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_featured_file, parent, false)
    }

    /**
     * Two files count as the same item whenever their postId values match, even if their other
     * fields differ.
     */
    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        return oldItem.postId == newItem.postId
    }
}
