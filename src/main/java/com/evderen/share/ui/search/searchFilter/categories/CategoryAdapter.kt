/*
 * Binds categories into a list using the item_selectable_category layout, and hands the
 * CategoryListView given at construction to the base adapter as the tap listener.
 */
package com.evderen.share.ui.search.searchFilter.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.Category
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class CategoryAdapter(list: MutableList<Category>, itemClickListener: CategoryListView) : BaseRecyclerAdapter<Category>(list, itemClickListener) {

    /**
     * Identity is by name alone, so two categories with the same name match even if their
     * sub-categories differ.
     */
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        return (oldItem.name == newItem.name)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_selectable_category, parent, false)
    }

}
