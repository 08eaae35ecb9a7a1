/*
 * Binds FileModel items to the item_post_horizontal layout for every view type and passes clicks
 * to the SubCategoryListener held by BaseRecyclerAdapter.
 */
package com.evderen.share.ui.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.share.ui.categories.subCategories.SubCategoryListener
import com.evderen.shareapp.R

class FavAdapter(list: MutableList<FileModel>, itemClickListener: SubCategoryListener) : BaseRecyclerAdapter<FileModel>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_post_horizontal, parent, false)
    }

    /**
     * Two items count as the same when their postId matches, whatever their other fields hold.
     */
    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        return oldItem.postId == newItem.postId
    }

}
