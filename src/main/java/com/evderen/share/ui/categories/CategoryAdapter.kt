/*
 * Binds categories to the item_category layout through the BaseRecyclerAdapter base, which
 * receives the initial list and the click listener.
 */
package com.evderen.share.ui.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.Category
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

/**
 * Adapter for the category list
 */
class CategoryAdapter(
        list: List<Category>,
        itemClickListener: CategoryListener) : BaseRecyclerAdapter<Category>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_category, parent, false)
    }

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        // Only names are compared, so two categories with the same name but different images count
        // as unchanged content.
        return oldItem.name == newItem.name
    }
}
