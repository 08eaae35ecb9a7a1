package com.evderen.share.ui.home

import com.evderen.share.binding.ListBinding
import com.evderen.share.ui.base.BaseRecyclerAdapter
import io.reactivex.functions.Consumer

// Scrolls the slider forward by one full width on every tick
internal class AutoScroller(private val holder: BaseRecyclerAdapter.BaseViewHolder) :
    Consumer<Long> {

    /**
     * Advances one visible page per tick: a list 1080 px wide scrolls 1080 px forward and 0
     * vertically.
     */
    override fun accept(tick: Long) {
        val width = ((holder as BaseRecyclerAdapter.FirstViewHolder).binding as ListBinding).recyclerView!!.width
        (holder.binding as ListBinding).recyclerView!!.smoothScrollBy(width, 0)
    }
}
