/*
 * Shows past search entries in a RecyclerView and adds one final row for clearing the history
 * whenever the list is non-empty. getItemCount adds that row, getItemViewType marks its position
 * with type 200, and createBinding inflates a separate layout for it. Binding gives ordinary rows
 * both their entry and the click listener, while the final row gets only the listener. List
 * diffing treats two entries as equal whenever their query text matches.
 */
package com.evderen.share.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.SearchHistoryItem
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class SearchHistoryAdapter(list: List<SearchHistoryItem>, private val itemClickListener: SearchResultsView)
    : BaseRecyclerAdapter<SearchHistoryItem>(list, itemClickListener) {
    override fun createBinding(inflater: LayoutInflater,
                               parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            // 200 is the view type of the trailing "clear history" row
            200 -> DataBindingUtil.inflate(inflater,
                    R.layout.item_search_history_clear, parent, false)
            else -> DataBindingUtil.inflate(inflater,
                    R.layout.item_search_history, parent, false) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder){
            // binding variable ids: 3 holds the item, 1 holds the click listener
            is DefaultViewHolder -> holder.binding.apply {
                setVariable(3, currentItems[position])
                setVariable(1, itemClickListener)
            }
            is SecondViewHolder -> holder.binding.apply {
                setVariable(1, itemClickListener)
            }
        }
    }

    // One extra row for the "clear history" item when there is any history
    override fun getItemCount(): Int {
        return currentItems.size + if (currentItems.size > 0) { 1 } else { 0 }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The clear row sits just past the last entry: with 3 entries, positions 0–2 are
            // entries and position 3 gets type 200. With no entries the count is 0, so this
            // position is never asked for.
            position == currentItems.size -> 200
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Identity is the same test as content, so two entries with equal query text count as one row
     * during diffing.
     */
    override fun areItemsTheSame(oldItem: SearchHistoryItem, newItem: SearchHistoryItem): Boolean {
        return areContentsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: SearchHistoryItem, newItem: SearchHistoryItem): Boolean {
        return oldItem.queryText == newItem.queryText
    }
}
