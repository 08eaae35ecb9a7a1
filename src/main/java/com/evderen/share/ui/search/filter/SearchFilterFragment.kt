/*
 * Shows a bottom sheet where the user picks a file extension from a radio group and a category
 * from chips, then sends the filter back to the target fragment. The two listeners store each
 * choice in SearchFilterViewModel: the checked radio's tag goes to selectedQuery and the checked
 * chip's Category is posted to selectedCategory. The "..." chip (id 0) and the file-type action
 * open picker activities with request codes 901 and 831. Their results come back through
 * onActivityResult, which adds a chip or fills in the spare radio. applyFilter sends the built
 * model with request code 911 and RESULT_FIRST_USER, then dismisses the sheet.
 */
package com.evderen.share.ui.search.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.evderen.share.binding.SearchFilterBindingBase
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.SearchFilterModel
import com.evderen.share.helpers.highlightCategory
import com.evderen.share.helpers.setCategories
import com.evderen.share.helpers.setSelectedInedx
import com.evderen.share.ui.base.BaseBottomSheetFragment
import com.evderen.share.ui.search.searchFilter.categories.SelectCategoryActivity
import com.evderen.share.ui.search.searchFilter.extension.SelectExtensionActivity
import com.evderen.shareapp.R

class SearchFilterFragment(private var searchFilter: SearchFilterModel? = null)
    : BaseBottomSheetFragment<SearchFilterBindingBase, FilterOptionsView, SearchFilterViewModel>()
    , FilterOptionsView, RadioGroup.OnCheckedChangeListener, ChipGroup.OnCheckedChangeListener {

    override fun getViewModelClass(): Class<SearchFilterViewModel> = SearchFilterViewModel::class.java
    override fun getLayoutId(): Int = R.layout.bottom_sheet_search_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is given no frame of its own, so its look comes from the bottom sheet theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewDataBinding().apply {
            // The saved extension is applied after the listener is attached, so presetting the
            // radio runs onCheckedChanged.
            sortGroup.setOnCheckedChangeListener(this@SearchFilterFragment)
            selectExtension(searchFilter?.extension)
            categoryChips.setOnCheckedChangeListener(this@SearchFilterFragment)
            viewModel?.categories?.let { categories ->
                showCategoryChips(categories)
            }
            // The initial category is added only after the default chips exist, because
            // addCategory first looks for a matching chip among them.
            searchFilter?.category?.let { initialCategory -> addCategory(initialCategory) }
        }
    }

    /**
     * Adds a chip for a category that is not shown yet. If highlightCategory finds no chip for it,
     * the chips are rebuilt with the category included and the method calls itself again.
     */
    fun addCategory(category: Category) {
        requireViewDataBinding().categoryChips.apply {
            // The category isn't shown yet: insert it before the last ("...") chip and retry
            if (!highlightCategory(category)) {
                ArrayList<Category>().apply {
                    addAll(requireViewModel().categories)
                    // This inserts before the last "..." chip. With the seven defaults, the new
                    // category goes to index 6 and "..." moves to 7. requireViewModel().categories is never
                    // updated, so each new category rebuilds from the defaults and only the latest
                    // added one is kept.
                    add(size-1, category)
                }.let { updatedCategories ->
                    showCategoryChips(updatedCategories)
                    // This second call highlights the newly built chip, and the recursion ends
                    // once highlightCategory returns true.
                    addCategory(category)
                }
            }
        }
    }

    /**
     * A null extension checks the first option. Otherwise the code checks the child whose tag
     * equals the extension; for example, a match on the third child selects index 2. If no child
     * matches, the extension is shown in the spare radio instead.
     */
    fun selectExtension(extension: String?) {
        requireViewDataBinding().apply {
            if (extension == null) {
                sortGroup.setSelectedInedx(0)
            } else {
                var found = false
                sortGroup.children.forEachIndexed { selectedIndex, child ->
                    if (child.tag as String? == extension) {
                        sortGroup.setSelectedInedx(selectedIndex)
                        found = true
                    }
                }
                if (!found) {
                    addExtensionOption(extension)
                }
            }
        }
    }

    fun openCategoryPicker() {
        val intent = Intent(context, SelectCategoryActivity::class.java)
        // The result for 901 comes back through onActivityResult below.
        startActivityForResult(intent, 901)
    }

    fun showCategoryChips(categories: List<Category>) = requireViewDataBinding().categoryChips.setCategories(categories, requireContext())

    /**
     * All three selectors go back to their first option and the search text is cleared. The reset
     * filter is then applied at once, which sends it back and closes the sheet when a target
     * fragment is set.
     */
    override fun resetFilter() {
        requireViewDataBinding().apply {
            sortChips.setSelectedInedx(0)
            tagChips.setSelectedInedx(0)
            sortGroup.setSelectedInedx(0)
            searchInput.text.clear()
            applyFilter()
        }
    }

    override fun closeSheet() = dismiss()

    override fun applyFilter(){
        // Without a target fragment, nothing is delivered and the sheet stays open.
        targetFragment?.let { fragment ->
            Intent().apply {
                putExtra("searchFilter", requireViewModel().buildFilterModel())
            }.let { result ->
                fragment.onActivityResult(911,
                        Activity.RESULT_FIRST_USER, result)
                // The sheet is dismissed only after the target fragment has received the result.
                dismiss()
            }
        }
    }

    override fun showFileTypes() {
        startActivityForResult(Intent(context, SelectExtensionActivity::class.java), 831)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 831 && resultCode == Activity.RESULT_OK -> {
                // The picked extension is read from the data URI of the result Intent, turned into
                // a string.
                data?.data?.toString()?.let { extension ->
                    addExtensionOption(extension)
                }
            }
            // A missing category extra skips addCategory, but the second also still runs and posts
            // null to selectedCategory.
            requestCode == 901 && resultCode == Activity.RESULT_OK -> {
                (data?.getSerializableExtra("categoryObject") as Category?)?.also { selectedCategory ->
                    addCategory(selectedCategory)
                }.also { selectedCategory ->
                    requireViewModel().selectedCategory.postValue(selectedCategory)
                } }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The spare defaultRadio is reused, so only the latest custom extension is visible. Its text
     * and tag are overwritten, and selectedQuery is set directly. Checking the radio also fires
     * onCheckedChanged, which stores the same tag again.
     */
    private fun addExtensionOption(extension: String) {
        requireViewDataBinding().defaultRadio.apply {
            text = extension
            tag = extension
            requireViewModel().selectedQuery = extension

            // The transition starts before the visibility change so that the radio's appearance is
            // animated.
            TransitionManager.beginDelayedTransition(requireViewDataBinding().root as ViewGroup)

            visibility = View.VISIBLE
            isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each chip's tag holds its Category. The "..." chip is posted as the selection like any other
     * chip, and it also opens the full category picker.
     */
    override fun onCheckedChanged(group: ChipGroup?, checkedId: Int) {
        requireViewDataBinding().categoryChips.findViewById<Chip>(checkedId)!!.tag.let { tag ->
            (tag as Category).also { selectedCategory ->
                requireViewModel().selectedCategory.postValue(selectedCategory)
                if (selectedCategory.id == 0) openCategoryPicker()
            }
        }
    }

    /**
     * Reads the tag of the currently checked button; if no button is checked, selectedQuery
     * becomes null.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        requireViewModel().selectedQuery = requireViewDataBinding().sortGroup
                .findViewById<RadioButton>(requireViewDataBinding().sortGroup.checkedRadioButtonId)?.tag as String?
    }
}
