/*
 * Maps model values onto Android views through data-binding adapters, which the generated binding
 * code calls whenever a bound expression in a layout changes. Images load through Glide with a
 * placeholder. Filter chips switch between their helper states, and category chips are rebuilt
 * from a JSON list. RadioGroup and ChipGroup selections bind both ways: a setter, a getter and an
 * AttrChanged hook work as a set for each attribute. Lists go to a BaseRecyclerAdapter, and swipe,
 * refresh and search events reach the callbacks passed in from the layout.
 */
package com.evderen.share.utilities

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evderen.share.data.enums.FileSize
import com.evderen.share.data.enums.TimePeriod
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.SortOrder
import com.evderen.share.data.model.SortType
import com.evderen.share.helpers.AppPreferences
import com.evderen.share.helpers.FileUtils
import com.evderen.share.helpers.RelativeTimeFormatter
import com.evderen.share.helpers.activeFilter
import com.evderen.share.helpers.deactiveFilter
import com.evderen.share.helpers.formatCount
import com.evderen.share.helpers.getSelectedIndex
import com.evderen.share.helpers.hideFilter
import com.evderen.share.helpers.setSelectedInedx
import com.evderen.share.ui.base.BaseRecyclerAdapter
import com.evderen.share.ui.base.ItemCallback
import com.evderen.share.ui.home.HomeSectionListener
import com.evderen.share.ui.search.SearchQueryListener
import com.evderen.shareapp.R
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import ru.rambler.libs.swipe_layout.SwipeLayout
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("app:fileThumbnail")
    fun loadFileThumbnail(view: ImageView, model: FileModel?) {
        // When model is null, this branch still runs and Glide is asked to load null, so only the
        // placeholder path applies.
        if (model?.oldShareThumb == null) {
            Glide.with(view.context).load(model?.posterImage)
                .placeholder(R.drawable.place_holder).into(view)
        } else {
            // The old share thumbnail takes priority over the poster image whenever it is present.
            Glide.with(view.context).load(model.oldShareThumb)
                .placeholder(R.drawable.place_holder).into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("app:image")
    fun loadImage(view: ImageView, text: String?) {
        // dontAnimate skips Glide's crossfade, so the placeholder is swapped for the image
        // directly.
        Glide.with(view.context).load(text).placeholder(R.drawable.place_holder).dontAnimate()
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("app:query")
    fun setSearchQuery(view: SearchView, text: String?) {
        // Passing false only fills the text field and does not submit the query.
        view.setQuery(text, false)
    }

    @JvmStatic
    @BindingAdapter("app:selected")
    fun setSelectedState(view: TextView, state: Boolean) {
        view.isSelected = state
    }

    @JvmStatic
    @BindingAdapter("app:checkedRadioId")
    fun setCheckedRadioId(view: RadioGroup, id: Int) {
        // Re-selecting only on a real difference keeps the two-way binding from looping: setting
        // the group fires the AttrChanged listener, which reads the value back and writes it
        // again.
        if (view.getSelectedIndex() != id) {
            view.setSelectedInedx(id)
        }
    }

    @JvmStatic
    @BindingAdapter("app:checkedChipId")
    fun setCheckedChipId(view: ChipGroup, id: Int) {
        // Same loop guard as the RadioGroup version, applied to the ChipGroup's selected index.
        if (view.getSelectedIndex() != id) {
            view.setSelectedInedx(id)
        }
    }

    @JvmStatic
    @BindingAdapter("app:visibleWhen")
    fun setVisibleWhenTrue(view: View, state: Boolean?) {
        // Both null and false collapse the view to GONE, so it takes no layout space.
        view.visibility = if (state == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("app:sortType", "app:sortOrder")
    fun setSortChipState(view: Chip, sortType: SortType, sortOrder: SortOrder) {
        // Each chip carries its own SortType as its tag. For example, a chip tagged with the
        // current sortType is activated unless the order is NONE. A null tag never matches, and a
        // tag of another type fails the cast.
        if (sortType == view.tag as SortType? && sortOrder != SortOrder.NONE) {
            view.activeFilter()
        } else {
            view.deactiveFilter()
        }
    }

    @JvmStatic
    @BindingAdapter("app:sortType", "app:sortOrder")
    fun setSortIcon(view: ImageView, sortType: SortType, sortOrder: SortOrder) {
        // Only the icon whose tag matches the active sort type stays visible. Its arrow is still
        // updated when it is hidden.
        if (sortType == view.tag as SortType?) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        when (sortOrder) {
            SortOrder.ASCENDING -> view.setImageResource(R.drawable.ic_arrow_upward)
            SortOrder.DESCENDING -> view.setImageResource(R.drawable.ic_arrow_downward)
            // With no sort order the drawable is cleared, so a visible icon shows nothing.
            SortOrder.NONE -> view.setImageDrawable(null)
        }
    }


    @JvmStatic
    @BindingAdapter("app:htmlText")
    fun setHtmlText(textView: TextView, text: String?) {
        text?.let {
            // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the
            // single-argument overload. A null text leaves the previous content in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
            } else {
                textView.text = Html.fromHtml(text);
            }
        }

    }

    @JvmStatic
    @BindingAdapter("app:fileSize")
    fun setSizeFilterChip(view: Chip, fileSize: FileSize?) {
        // ANY is handled like null: the chip shows the generic size label and is hidden.
        if (fileSize == null || fileSize == FileSize.ANY) {
            view.setText(R.string.size)
            view.hideFilter()
        } else {
            // The size label stays as the fallback title if a value matches none of the listed
            // ranges. For example, MB5_MB100 sets the mb5_mb100 string and then activates the
            // chip.
            var titleId = R.string.size
            when (fileSize) {
                FileSize.LESS_THAN_MB5 -> titleId = R.string.less_than_5mb
                FileSize.MB5_MB100 -> titleId = R.string.mb5_mb100
                FileSize.MB100_GB1 -> titleId = R.string.mb100_gb1
                FileSize.GB1_GB5 -> titleId = R.string.gb1_gb5
                FileSize.GRAETER_THAN_GB5 -> titleId = R.string.more_than_5gb
                else -> {}
            }
            view.setText(titleId)
            view.activeFilter()
        }

    }

    @JvmStatic
    @BindingAdapter("app:timePeriod")
    fun setTimePeriodChip(view: Chip, timePeriod: TimePeriod?) {
        // ANY is handled like null: the chip shows the generic date label and is hidden.
        if (timePeriod == null || timePeriod == TimePeriod.ANY) {
            view.setText(R.string.date)
            view.hideFilter()
        } else {
            // The any-time label is the fallback for a period that has no case of its own below.
            var titleId = R.string.any_time
            when (timePeriod) {
                TimePeriod.THIS_WEEK -> titleId = R.string.this_week
                TimePeriod.THIS_MONTH -> titleId = R.string.this_month
                TimePeriod.THIS_YEAR -> titleId = R.string.this_year
                else -> {}
            }
            view.setText(titleId)
            view.activeFilter()
        }

    }

    @JvmStatic
    @BindingAdapter("app:onSelectedAction")
    fun setOnChipSelectedListener(view: ChipGroup, listener: HomeSectionListener?) {

        // This replaces any OnCheckedChangeListener already on the group, including the one set by
        // bindChipCheckChange, so whichever adapter runs last receives the events.
        view.setOnCheckedChangeListener(object : ChipGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                // When the selection is cleared, no chip has checkedId, the lookup yields null and
                // nothing is reported.
                val chip = view.findViewById<Chip>(checkedId)
                // The chip's tag must hold a String section title. A chip without a tag is
                // ignored.
                chip?.tag?.let { listener?.onSectionTitle(it as String) }
            }
        })
    }

    @JvmStatic
    @BindingAdapter("app:uploadedDate")
    fun setUploadedDate(view: TextView, isoDate: String) {
        try {
            // A date that cannot be parsed, by returning null or by throwing, falls back to
            // showing the raw string.
            val date = FileUtils.parseDate(isoDate)
            date?.let {
                val relativeTime = RelativeTimeFormatter.getRelativeTime(view.context, it)
                // The localized uploaded prefix is joined to the relative time with a single
                // space.
                view.text = view.context.getString(R.string.uploaded) + " $relativeTime"
            } ?: run {
                view.text = isoDate
            }
        } catch (e: Exception) {
            view.text = isoDate
        }
    }

    @JvmStatic
    @BindingAdapter("app:avatar")
    fun loadUserAvatar(view: ImageView, imagePath: String?) {
        // Preferences are read on every bind to get the current profile picture signature.
        val prefs = AppPreferences(view.context)
        imagePath?.let {
            // The signature is part of Glide's cache key. When the stored value changes, the
            // cached avatar is bypassed and the image at the same path is fetched again.
            Glide.with(view.context)
                .load(it)
                .placeholder(R.drawable.userplaceholder)
                .signature(ObjectKey(prefs.getProfilePictureSignature()))
                .into(view)
            // Returning from inside let ends the whole function, so the placeholder below is set
            // only when the path is null.
            return
        }
        view.setImageResource(R.drawable.userplaceholder)
    }

    @InverseBindingAdapter(attribute = "app:checkedRadioId")
    @JvmStatic
    fun getCheckedRadioId(view: RadioGroup): Int {
        // Data binding calls this after the AttrChanged listener fires, to read the new selection
        // back into the model.
        return view.getSelectedIndex()
    }

    @InverseBindingAdapter(attribute = "app:checkedChipId")
    @JvmStatic
    fun getCheckedChipId(view: ChipGroup): Int {
        // Read-back counterpart of the checkedChipId setter, used in the same way as the
        // RadioGroup getter.
        return view.getSelectedIndex()
    }

    @JvmStatic
    @BindingAdapter("app:badge")
    fun setRankBadge(view: ImageView, rank: Int) {

        // Rank 1 and any value outside 2 to 10, such as 0, 11 or a negative, keep the first badge.
        var res = R.drawable.badge_rank1
        when (rank) {
            2 -> res = R.drawable.badge_rank2
            3 -> res = R.drawable.badge_rank3
            4 -> res = R.drawable.badge_rank4
            5 -> res = R.drawable.badge_rank5
            6 -> res = R.drawable.badge_rank6
            7 -> res = R.drawable.badge_rank7
            8 -> res = R.drawable.badge_rank8
            9 -> res = R.drawable.badge_rank9
            10 -> res = R.drawable.badge_rank10
        }
        view.setImageResource(res)
    }

    @JvmStatic
    @BindingAdapter("app:category")
    fun setCategoryChip(view: Chip, category: Category?) {
        // A category that is missing, or that has no id, hides the chip instead of showing a
        // label.
        if (category?.id == null) {
            view.hideFilter()
        } else {
            view.text = category.localeName
            view.activeFilter()
        }

    }

    @JvmStatic
    @BindingAdapter("app:categories")
    fun setCategoryChips(chipGroup: ChipGroup, jsonSubCategories: String?) {
        // A TypeToken keeps the generic List type at runtime so Gson can build Category elements.
        val type: Type = object : TypeToken<List<Category?>?>() {}.type
        // A null JSON string makes Gson return null, which leaves the group empty after clearing.
        // Malformed JSON throws before the group is cleared.
        val listOfSubCategories: List<Category>? = Gson().fromJson(jsonSubCategories, type)
        // Old chips are removed first, so rebinding replaces the list instead of appending to it.
        chipGroup.removeAllViews()
        listOfSubCategories?.forEach { category ->
            val chip = Chip(chipGroup.context)
            chip.text = category.category.toString()
            chip.setChipBackgroundColorResource(R.color.colorNotTransChip)
            chip.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.colorGrey90))
            chip.setOnClickListener {
                // The bundle carries a new Category built from the parsed item's category and
                // idPath.
                val b = Bundle()
                // The key categoryObject must match the key the destination reads.
                b.putSerializable(
                    "categoryObject",
                    Category(
                        category = category.category,
                        idPath = category.idPath,
                        id = category.idPath,
                        name = category.category,
                    )
                )
                // The NavController is found from the chip group's view tree. The navigate call
                // works only while the current destination defines this action.
                chipGroup.findNavController()
                    .navigate(R.id.action_fileDetailsFragment_to_subCategoriesFragment, b)

            }
            // Chips are added in the order of the parsed JSON list.
            chipGroup.addView(chip)
        }

    }

    @JvmStatic
    @BindingAdapter("app:categories_not_clickable")
    fun setReadOnlyCategoryChips(chipGroup: ChipGroup, jsonSubCategories: String?) {
        val type: Type = object : TypeToken<List<Category?>?>() {}.type
        // Parsing and clearing behave as in setCategoryChips, including null and malformed input.
        val listOfSubCategories: List<Category>? = Gson().fromJson(jsonSubCategories, type)
        chipGroup.removeAllViews()
        listOfSubCategories?.forEach {
            val chip = Chip(chipGroup.context)
            chip.text = it.category.toString()
            chip.setChipBackgroundColorResource(R.color.colorNotTransChip)
            chip.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.colorGrey90))
            // These chips take no clicks and have no navigation listener.
            chip.isClickable = false
            chipGroup.addView(chip)
        }

    }

    @JvmStatic
    @BindingAdapter("app:extension")
    fun setExtensionChip(view: Chip, extension: String?) {
        // Only null counts as no filter. An empty string would still activate the chip with empty
        // text.
        if (extension == null) {
            view.setText(R.string.extension)
            view.hideFilter()
        } else {
            view.text = extension
            view.activeFilter()
        }
    }

    @JvmStatic
    @BindingAdapter("app:downloads_count")
    fun setDownloadsCount(view: TextView, count: Int) {
        // The formatted count and the localized downloads word are joined by a space.
        view.text = formatCount(count) + " " + view.context.getString(R.string.downloads)
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    @BindingAdapter("app:downloadState")
    fun setDownloadStateIcon(view: ImageView, fileModel: FileModel) {
        // status codes reported by the downloader for this task
        when (FileDownloader.getImpl().getStatusIgnoreCompleted(fileModel.downloadTaskId).toInt()) {
            -2 -> view.setImageResource(R.drawable.ic_play_8)
            -1 -> view.setImageResource(R.drawable.ic_reload)
            // Any status not listed leaves whatever image the view already had. A recycled row can
            // therefore keep the previous item's icon.
            0 -> view.setImageResource(R.drawable.ic_play_8)
            // The trailing comma after the last listed status is allowed Kotlin syntax for a
            // multi-value branch.
            1,
            3,
            6,
            -> view.setImageResource(R.drawable.ic_stop_8)
        }
    }


    @JvmStatic
    @BindingAdapter("app:titleVisibility")
    fun setTitleVisibility(view: View, model: FileModel?) {
        // The title is visible only when its file extension counts as video for FileUtils. A null
        // model passes a null title to getFileExtension.
        view.visibility =
            if (FileUtils.isVideoExtension(FileUtils.getFileExtension(model?.title))) {
                View.VISIBLE
            } else {
                View.GONE
            }


    }

    @JvmStatic
    @BindingAdapter("app:scanStatusIcon")
    fun setScanStatusIcon(view: ImageView, status: Int?) {

        // scan result codes: 40 and 50 clean, 30 infected, 20 suspicious
        when (status) {
            // A null status, or any value other than these, leaves the current image unchanged.
            40,
            50,
            ->
                view.setImageResource(R.drawable.scan_clean)
            30 ->
                view.setImageResource(R.drawable.scan_infected)
            20 ->
                view.setImageResource(R.drawable.scan_suspesious)
        }
    }

    @JvmStatic
    @BindingAdapter("app:file_size")
    fun setFileSizeText(textView: TextView, kilobytes: Double?) {
        // Kilobytes are formatted by FileUtils. A null size shows a fixed zero text instead.
        if (kilobytes != null) {
            textView.text = FileUtils.formatSize(kilobytes)
        } else {
            textView.text = "0 K.B."
        }

    }

    @JvmStatic
    @BindingAdapter("app:file_size_long")
    fun setFileSizeFromLong(textView: TextView, kilobytes: Long?) {
        // Converts to Double and reuses the Double adapter. For example, 2048L becomes 2048.0, and
        // null stays null.
        setFileSizeText(textView, kilobytes?.toDouble())
    }

    @JvmStatic
    @BindingAdapter("app:followState")
    fun setFollowButtonState(button: Button, state: Boolean?) {
        // Null is treated like false and shows the follow style.
        if (state == true) {
            button.setTextColor(ContextCompat.getColor(button.context, R.color.colorGrey40))
            button.setBackgroundResource(R.drawable.button_unfollow_background)
            button.setText(R.string.unfollow)
        } else {
            button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
            button.setBackgroundResource(R.drawable.button_follow_background)
            button.setText(R.string.follow)
        }
    }

    @JvmStatic
    @BindingAdapter("app:followText")
    fun setFollowText(view: TextView, state: Boolean?) {
        // Null state shows the follow label, the same as false.
        if (state == true)
            view.setText(R.string.unfollow)
        else
            view.setText(R.string.follow)
    }

    @JvmStatic
    @BindingAdapter("app:relativeDate")
    fun setRelativeDate(view: TextView, isoDate: String) {

        // Same parsing and fallbacks as setUploadedDate, but the relative time is shown without a
        // prefix.
        try {
            val date = FileUtils.parseDate(isoDate)
            date?.let {
                val relativeTime = RelativeTimeFormatter.getRelativeTime(view.context, it)
                view.text = relativeTime
            } ?: run {
                view.text = isoDate
            }
        } catch (e: Exception) {
            view.text = isoDate
        }
    }


    @JvmStatic
    @BindingAdapter("app:categoryIcon")
    fun setCategoryIcon(view: ImageView, id: Int?) {
        // Logs the id on every bind.
        Log.i("BINDING_ADAPTER", "categoryId: $id")
        // Null selects the all-categories icon, and an id not listed falls to the others icon.
        var resId = R.drawable.ic_category_others
        when (id) {
            null ->
                resId = R.drawable.ic_category_all
            44 -> resId = R.drawable.ic_category_mobile
            42 -> resId = R.drawable.ic_category_tv_series
            183 -> resId = R.drawable.ic_category_tv_packs
            74 -> resId = R.drawable.ic_category_subs
            137 -> resId = R.drawable.ic_category_movie
            46 -> resId = R.drawable.ic_category_games
            43 -> resId = R.drawable.ic_category_software
            47 -> resId = R.drawable.ic_category_ebooks
            168 -> resId = R.drawable.ic_category_requests
            6 -> resId = R.drawable.ic_category_photos
            45 -> resId = R.drawable.ic_category_music
            127 -> resId = R.drawable.ic_category_quran
            100 -> resId = R.drawable.ic_category_templates
            5 -> resId = R.drawable.ic_category_tutorials
            26 -> resId = R.drawable.ic_category_sports
            24 -> resId = R.drawable.ic_category_videos
            else -> resId = R.drawable.ic_category_others

        }

        view.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("app:tintByState")
    fun setTintByState(view: ImageView, state: Boolean?) {

        // SRC_IN replaces the icon's colors with the tint while keeping its alpha shape. True
        // gives the darker grey and false or null the lighter one.
        if (state == true) {
            view.setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorGrey90
                ),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            view.setColorFilter(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorGrey40
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    @JvmStatic
    @BindingAdapter("app:items")
    fun <T> setItems(view: RecyclerView, items: List<T>?) {

        // A null list is sent as an empty list, so the adapter is cleared. If the adapter is not a
        // BaseRecyclerAdapter, the safe cast makes this a no-op.
        items?.let {

            (view.adapter as? BaseRecyclerAdapter<T>)?.updateWithDiff(items)
        } ?: (view.adapter as? BaseRecyclerAdapter<T>)?.updateWithDiff(emptyList())
    }
    /**
     * Unlike setItems, a null list is ignored here and the adapter keeps its current items.
     */
    @JvmStatic
    @BindingAdapter("app:add_items")
    fun <T> addItems(view: RecyclerView, items: List<T>?) {
        // Logs the incoming size on each bind. The value is null when no list is bound.
        Log.i("BINDING_ADAPTER","items: ${items?.size}")
        items?.let {

            (view.adapter as? BaseRecyclerAdapter<T>)?.replaceItems(items )

        }
    }

    /**
     * Data binding wires this through the AttrChanged suffix. Calling onChange makes it read
     * getCheckedRadioId and push the value into the model.
     */
    @BindingAdapter("app:checkedRadioIdAttrChanged")
    @JvmStatic
    fun bindRadioCheckChange(
        view: RadioGroup,
        attrChange: InverseBindingListener

    ) {
        // Setting this listener replaces any other checked-change listener on the group.
        view.setOnCheckedChangeListener { group, checkedId ->
            attrChange.onChange()
        }
    }

    @BindingAdapter("app:checkedChipIdAttrChanged")
    @JvmStatic
    fun bindChipCheckChange(
        view: ChipGroup,
        attrChange: InverseBindingListener

    ) {
        // On a ChipGroup this shares the single checked-change slot with
        // setOnChipSelectedListener, so only the last one set is active.
        view.setOnCheckedChangeListener { group, checkedId ->
            attrChange.onChange()
        }
    }


    @JvmStatic
    @BindingAdapter("app:swipeCallback")
    fun setSwipeCallback(swipeLayout: SwipeLayout, function: (() -> Unit)) {

        // Only reaching the clamp runs the callback. The sticky-edge and begin events are left
        // empty.
        swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onRightStickyEdge(layout: SwipeLayout?, moveToRight: Boolean) {

            }

            override fun onLeftStickyEdge(layout: SwipeLayout?, moveToLeft: Boolean) {

            }

            override fun onBeginSwipe(layout: SwipeLayout?, moveToRight: Boolean) {

            }

            override fun onSwipeClampReached(layout: SwipeLayout?, moveToRight: Boolean) {
                // The callback runs before the reset, so it sees the layout still swiped open.
                function.invoke()
                // Resetting returns the row to its rest position so it can be swiped again. A null
                // layout skips the reset.
                layout?.reset()
            }
        })
    }


    @JvmStatic
    @BindingAdapter("app:onRefreshAction")
    fun setOnRefreshAction(view: SwipeRefreshLayout, action: (() -> Unit)?) {
        // A null action leaves any earlier refresh listener in place.
        action?.let {
            view.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    action.invoke()
                    // The spinner is hidden 1000 ms after the action is started, whether or not
                    // the action has finished.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            view.isRefreshing = false
                        }
                    }, 1000)
                }

            })
        }


    }



    @JvmStatic
    @BindingAdapter("app:onSearchListener")
    fun bindSearchListener(view: SearchView, onSearchListener: SearchQueryListener) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Each listener object owns its own subject, so debouncing is per bound SearchView.
            private val subject: PublishSubject<String> = PublishSubject.create()

            // The subject emits only after 1000 ms pass without new text. For example, typing a,
            // ab and abc quickly delivers only abc. debounce emits on a background scheduler, so
            // results are moved back to the main thread.
            init {
                // typed text is debounced before it reaches the listener
                subject
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onSearchListener.onQueryChanged(it)
                    }
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text is sent as an empty string, so clearing the field still reaches the
                // listener after the delay.
                subject.onNext(newText ?: "")
                // Returning true marks the text change as handled by this listener.
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting calls the listener immediately, outside the debounce. A debounced
                // value still pending for the same text can arrive afterwards.
                query?.let {
                    onSearchListener.onQueryChanged(query)
                }
                // Clearing focus takes the cursor out of the search field after a submit.
                view.clearFocus()
                // Returning false lets SearchView carry out its default submit behavior as well.
                return false
            }

        })
    }




    @JvmStatic
    @BindingAdapter("app:onRemoveItem")
    fun <T> removeItem(view: RecyclerView, callback: ItemCallback<T>?) {
        // A null callback leaves the adapter untouched. The callback is passed to the adapter only
        // when the adapter is a BaseRecyclerAdapter.
        callback?.let {
            try {
                (view.adapter as? BaseRecyclerAdapter<T>)?.setOnInteraction(callback)
            } catch (e: Exception) {
                // Any exception from setting the callback is only logged, and binding goes on.
                Log.i("BINDING_ADAPTER", "$e")
            }
        }
    }





}
