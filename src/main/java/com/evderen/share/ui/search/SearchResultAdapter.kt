/*
 * Shows FileModel items using the item_post_search layout and passes their clicks to a
 * SubCategoryListener; the search screen uses its view model as that listener.
 */
package com.evderen.share.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.share.ui.categories.subCategories.SubCategoryListener
import com.evderen.shareapp.R

class SearchResultAdapter(
    list: List<FileModel>, itemClickListener: SubCategoryListener
)
    : BaseRecyclerAdapter<FileModel>(list, itemClickListener) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup, viewType: Int
    ): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_post_search, parent, false)
    }

    /**
     * Two items count as the same entry when their postId matches, even if their other fields
     * differ.
     */
    override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        return oldItem.postId == newItem.postId
    }

}
