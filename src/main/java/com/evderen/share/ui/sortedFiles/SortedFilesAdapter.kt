/*
 * Binds a list of FileModel items to a RecyclerView through BaseRecyclerAdapter. Each row is
 * inflated from item_post_horizontal with data binding, and the SubCategoryListener is passed on
 * to the base class.
 */
package com.evderen.share.ui.sortedFiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.share.ui.categories.subCategories.SubCategoryListener
import com.evderen.shareapp.R

class SortedFilesAdapter(list: List<FileModel>, itemClickListener: SubCategoryListener) :
    BaseRecyclerAdapter<FileModel>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        // attachToParent is false because RecyclerView attaches row views itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_post_horizontal, parent, false)
    }

    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        // Two items count as the same row when their postId values are equal, whatever their other
        // fields hold.
        return oldItem.postId == newItem.postId
    }
}
