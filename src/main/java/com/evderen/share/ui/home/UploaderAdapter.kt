/*
 * Lists the top uploaders inside the home uploader section, each with the uploader item layout.
 * Taps go to the TopUploadersListener. HomeSectionsAdapter builds a new instance on every bind.
 */
package com.evderen.share.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evderen.share.data.model.Uploader
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R

class UploaderAdapter(list: List<Uploader>, itemClickListener: TopUploadersListener) :
    BaseRecyclerAdapter<Uploader>(list, itemClickListener) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_uploader, parent, false)
    }

    /**
     * Two uploaders with the same username count as having the same contents, whatever their other
     * fields hold.
     */
    override fun areContentsTheSame(oldItem: Uploader, newItem: Uploader): Boolean {
        return oldItem.uploaderUsername == newItem.uploaderUsername
    }
}
