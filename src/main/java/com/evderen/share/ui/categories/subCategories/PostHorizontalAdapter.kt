/*
 * Binds each FileModel post into the item_post_horizontal row of a RecyclerView. The shared base
 * adapter takes the list and a SubCategoryListener. This class only supplies the row layout and
 * the identity rule: two items match when their postId values are equal.
 */
package com.evderen.share.ui.categories.subCategories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class PostHorizontalAdapter (
    list: List<FileModel>, itemClickListener: SubCategoryListener
): BaseRecyclerAdapter<FileModel>(list, itemClickListener) {
    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean = oldItem.postId == newItem.postId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding = DataBindingUtil.inflate(
        inflater,
        R.layout.item_post_horizontal,
        parent,
        false
    )

}
