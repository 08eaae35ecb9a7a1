/*
 * Shows User rows inflated from the item_follower layout through BaseRecyclerAdapter and passes
 * follow-button taps to the given FollowersListView. Rows count as equal in content when their
 * subjectId matches, so after a tap the row is redrawn on request.
 */
package com.evderen.share.ui.profile.followers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.User
import com.evderen.share.binding.FollowerItemBinding
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class FollowersAdapter(
    private val list: List<User>,
    val itemClickListener: FollowersListView
) : BaseRecyclerAdapter<User>(list, itemClickListener) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_follower, parent, false)
    }

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem.subjectId == newItem.subjectId
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Guards the list lookup when the base adapter holds no items.
        if (currentItems.isNotEmpty()) {
            val user = currentItems[position]
            (holder as BaseRecyclerAdapter.DefaultViewHolder).binding.run {
                (this as FollowerItemBinding).actionButton.setOnClickListener {
                    itemClickListener.onFollowClick(user)
                    // Rebinds the row explicitly, because a follow toggle leaves subjectId
                    // unchanged and the content check would not see it.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
