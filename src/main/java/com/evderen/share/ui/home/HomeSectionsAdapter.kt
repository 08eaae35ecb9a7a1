/*
 * Builds the home screen as a vertical list of sections, each with its own nested adapter.
 * getItemViewType picks a layout from the section's position and createBinding inflates it.
 * onBindViewHolder then checks the holder class and attaches a post, featured, uploader or slider
 * adapter built from that section's items. The slider also starts a timed scroll through
 * AutoScroller. The uploader section's chip choice lives in selectedChip, so it is kept across
 * rebinds.
 */
package com.evderen.share.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.HomeSection
import com.evderen.share.data.model.Uploader
import com.evderen.share.binding.HomeBinding2
import com.evderen.share.binding.HomeCategoryBaseBinding
import com.evderen.share.binding.HomeCategoriesBaseBinding
import com.evderen.share.binding.ListBinding
import com.evderen.share.helpers.getSelectedIndex
import com.evderen.share.helpers.setSelectedInedx
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.shareapp.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The list goes to the base adapter. Taps inside post, featured and slider lists go to
 * internalListClickListener, and taps on uploaders go to topUploadersInteractionListener.
 */
class HomeSectionsAdapter(
    list: List<HomeSection<Any>>,
    private val itemListener: HomeSectionListener,
    private val internalListClickListener: HomeListener,
    private val topUploadersInteractionListener: TopUploadersListener
) : BaseRecyclerAdapter<HomeSection<Any>>(list, itemListener) {

    private val sections: List<HomeSection<Any>> = list
    /**
     * Index of the time-range chip: 0 week, 1 month, 2 year, 3 all time. It sits on the adapter,
     * not the binding, so a rebound uploader section gets the same chip back.
     */
    private var selectedChip: Int = 0

    /**
     * Any view type other than the three Type constants, including the base default, gets the
     * generic section layout.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return when (viewType) {
            Type.SLIDER -> DataBindingUtil.inflate(inflater, R.layout.item_slider_section, parent, false)
            Type.FEATURED -> DataBindingUtil.inflate(inflater, R.layout.item_featured_section, parent, false)
            Type.TOP_UPLOADERS -> DataBindingUtil.inflate(inflater, R.layout.item_home_uploader_section, parent, false)
            else -> DataBindingUtil.inflate(inflater, R.layout.item_home_section, parent, false)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A section is read only when the list has items, so binding during an empty state does
        // nothing here.
        if (currentItems.isNotEmpty()) {
            val section = currentItems[position]

            // The nested adapter is attached only when the holder has none, so a reused holder
            // keeps the first adapter it was given.
            if (holder is DefaultViewHolder && (holder.binding as HomeCategoryBaseBinding).recyclerView.adapter == null) {
                val postAdapter = PostHomeAdapter(section.items as MutableList<FileModel>, internalListClickListener)
                (holder.binding as HomeCategoryBaseBinding).recyclerView.adapter = postAdapter

            }
            if (holder is ThirdViewHolder && (holder.binding as HomeBinding2).recyclerView!!.adapter == null) {
                val featuredAdapter =
                    FeaturedFileAdapter(section.items as MutableList<FileModel>, internalListClickListener)
                (holder.binding as HomeBinding2).recyclerView!!.adapter = featuredAdapter

            }
            // Unlike the other sections, the uploader adapter is replaced on every bind.
            if (holder is SecondViewHolder) {
                val binding = holder.binding as HomeCategoriesBaseBinding
                val uploaderAdapter = UploaderAdapter(section.items as MutableList<Uploader>, topUploadersInteractionListener)
                binding.topUploadersRecyclerView.adapter = uploaderAdapter

                // Restore the remembered chip, then remember whatever the group reports as selected
                binding.chipGroup.setSelectedInedx(selectedChip)
                // The value is read back from the group, so selectedChip follows whatever index
                // the group reports after the restore.
                selectedChip = binding.chipGroup.getSelectedIndex()
                binding.chipThisWeek.setOnClickListener { selectedChip = 0 }
                binding.chipThisMonth.setOnClickListener { selectedChip = 1 }
                binding.chipThisYear.setOnClickListener { selectedChip = 2 }
                binding.chipAllTime.setOnClickListener { selectedChip = 3 }
            }

            if (holder is FirstViewHolder && (holder.binding as ListBinding).recyclerView!!.adapter == null) {
                val sliderAdapter = PostSliderAdapter(section.items as MutableList<FileModel>, internalListClickListener)
                // PagerSnapHelper makes scrolls settle on one page, and AutoScroller scrolls one
                // full width per tick, so each tick moves exactly one slide. Ticks come at 6, 12,
                // … 72 seconds, then stop. The timer starts only when the slider had no adapter.
                val snapHelper: SnapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView((holder.binding as ListBinding).recyclerView!!)
                (holder.binding as ListBinding).recyclerView!!.adapter = sliderAdapter
                // Auto-advance the slider every 6 seconds, 12 times
                Flowable.interval(6, TimeUnit.SECONDS)
                    .take(12)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(AutoScroller(holder))
                    .subscribe()
            }
        }
    }

    /**
     * The first matching branch wins. With 5 sections: 0 slider, 1–2 default, 3 featured, 4 top
     * uploaders. With 2 sections, position 1 is top uploaders and no featured section appears.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> Type.SLIDER
            currentItems.size - 1 -> Type.TOP_UPLOADERS
            currentItems.size - 2 -> Type.FEATURED
            else -> super.getItemViewType(position)
        }
    }

    /**
     * These values are checked in createBinding.
     */
    object Type {
        const val SLIDER = 100
        const val TOP_UPLOADERS = 200
        const val FEATURED = 300

    }

    /**
     * Sections match only when both are non-empty and their first FileModel shares a postId.
     * Uploader sections never match.
     */
    override fun areItemsTheSame(oldItem: HomeSection<Any>, newItem: HomeSection<Any>): Boolean {

        return if (!oldItem.items.isEmpty() && !newItem.items.isEmpty())
            when (oldItem.items[0]) {
                is FileModel -> (oldItem.items[0] as FileModel).postId == (newItem.items[0] as? FileModel)?.postId
                is Uploader -> false
                else -> false
            }
        else false


    }

    /**
     * Only item counts are compared, so a section whose items change but keep the same count
     * counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: HomeSection<Any>, newItem: HomeSection<Any>): Boolean {
        return oldItem.items.size == newItem.items.size
    }
}
