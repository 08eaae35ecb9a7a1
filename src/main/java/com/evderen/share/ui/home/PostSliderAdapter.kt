/*
 * Feeds the home slider. Each post is inflated with the slider item layout, and clicks go to the
 * HomeListener passed to the base adapter. HomeSectionsAdapter builds it for the first section.
 */
package com.evderen.share.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class PostSliderAdapter(list: List<FileModel>, itemClickListener: HomeListener) :
    BaseRecyclerAdapter<FileModel>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_post_slider, parent, false)
    }


    /**
     * Contents count as unchanged whenever the postId is the same, even if other fields differ.
     */
    override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
        return oldItem.postId == newItem.postId
    }
}
