/*
 * Shows a category's sub-categories as two levels of chips and lists recent and trending posts for
 * the chosen one, with SubCategoriesViewModel doing the loading. The view model keeps categoryPath
 * (root first, then the chosen level-one and level-two categories) and outlives the view, so
 * onViewCreated either seeds the path from the categoryObject argument or rebuilds the chips from
 * it. Chip changes in the two groups are told apart by their level1 and level2 tags; they edit the
 * path and call selectCategory. The view model calls back through the SubCategoriesView methods
 * here, which navigate with Bundle arguments. onCreate must run first because it builds the view
 * model and sets its callback.
 */
package com.evderen.share.ui.categories.subCategories

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.evderen.share.binding.SubCategoriesBaseBinding
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.helpers.highlightCategory
import com.evderen.share.helpers.setCategories
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R
import com.skydoves.only.Only
import dagger.android.support.AndroidSupportInjection
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class SubCategoriesFragment  : BaseFragment<SubCategoriesBaseBinding, SubCategoriesView, SubCategoriesViewModel>(), SubCategoriesView, ChipGroup.OnCheckedChangeListener {

    /**
     * Builds a tip pointing at emptySubtitleView, shown after 250 ms and dismissed by touch, with
     * a semi-transparent mask only when a Context is available; the count stored by Only for the
     * key is read before any branch.
     */
    private fun showShowcase() {
        val times = Only.getOnlyTimes("432432")
        // When Only reports debug mode, the tip is shown on every call and the stored count is not
        // updated.
        if (Only.isDebugMode()) {
            val showcaseBuilder = MaterialShowcaseView.Builder(getActivity())
            showcaseBuilder.setTarget(binding.emptySubtitleView)
            showcaseBuilder.setDismissOnTouch(true)
            showcaseBuilder.setDismissText(getString(R.string.button_continue))
            showcaseBuilder.setContentText(getString(R.string.msg_view_all))
            showcaseBuilder.setDelay(250)
            val resources = getContext()?.getResources()
            if (resources != null) {
                showcaseBuilder.setMaskColour(resources.getColor(R.color.colorPrimarySemiTransparent))
            }
            showcaseBuilder.show()
            return
        }
        // Reached only when the isDebugMode() check fails; the showcase below is built only when times is
        // below 1.
        if (times >= 1) {
            // After the tip has been shown once, the next visit sets the on-before-done flag and
            // returns without showing it; later visits return here at once.
            if (times < 1 || Only.getOnBeforeDoneExecuted("432432")) {
                return
            }
            Only.setOnBeforeDoneExecuted("432432")
            return
        }
        // The count is raised before showing, so the next call takes the branch above, and outside
        // debug mode the tip appears once.
        Only.setOnlyTimes("432432", times + 1)
        val showcaseBuilder = MaterialShowcaseView.Builder(getActivity())
        showcaseBuilder.setTarget(binding.emptySubtitleView)
        showcaseBuilder.setDismissOnTouch(true)
        showcaseBuilder.setDismissText(getString(R.string.button_continue))
        showcaseBuilder.setContentText(getString(R.string.msg_view_all))
        showcaseBuilder.setDelay(250)
        val resources = getContext()?.getResources()
        if (resources != null) {
            showcaseBuilder.setMaskColour(resources.getColor(R.color.colorPrimarySemiTransparent))
        }
        showcaseBuilder.show()
    }

    override fun getViewModelClass(): Class<SubCategoriesViewModel> = SubCategoriesViewModel::class.java

    override fun getNavigator(): SubCategoriesView = this

    override fun getLayoutId(): Int = R.layout.fragment_sub_categories

    /**
     * Navigates to the user files screen with the id under the key userID.
     */
    override fun openUserFiles(userId: String) {
        val args = Bundle().apply { putString("userID", userId) }
        findSafeNavController(binding.root)?.navigate(R.id.action_subCategoriesFragment_to_userFilesFragment, args)
    }

    /**
     * In single-selection mode a ChipGroup reports View.NO_ID when its checked chip is cleared;
     * otherwise the checked chip's tag holds its Category.
     */
    override fun onCheckedChanged(group: ChipGroup?, chipId: Int) {
        val chip = binding.root.findViewById<Chip>(chipId)
        val category = (if (chip != null) chip.getTag() as Category? else null)
        if (chipId == View.NO_ID) {
            // Trace from [root, A, B]: the first removeLast leaves [root, A], root is selected,
            // and the size check drops A, giving [root]. From [root, A], the first removal already
            // gives [root] and the check is skipped.
            if ((group?.getTag()) == "level1") {
                viewModel.categoryPath.removeLast()
                binding.bottomChipGroup.removeAllViews()
                viewModel.selectCategory(viewModel.categoryPath[0])
                if (viewModel.categoryPath.size > 1) viewModel.categoryPath.removeLast()
            } else if ((group?.getTag()) == "level2") {
                viewModel.categoryPath.removeLast()
                viewModel.selectCategory(viewModel.categoryPath[1])
            }
            return
        }
        if (category != null) {
            // A level-one choice fills the bottom group with that category's sub-categories and
            // replaces categoryPath with a view of its first element, so adding C next reads
            // [root, C] whatever level-two entry was there.
            if ((group != null) && (group.getTag() == "level1")) {
                binding.bottomChipGroup.setCategories(category.subCategories, getContext()!!)
                viewModel.categoryPath = viewModel.categoryPath.subList(0, 1)
            } else if (((group?.getTag()) == "level2")) {
                viewModel.categoryPath = viewModel.categoryPath.subList(0, 2)
            }
            viewModel.categoryPath.add(category)
            // selectCategory reloads files only when the id differs from the current selection.
            viewModel.selectCategory(category)
        }
    }

    /**
     * The categoryID key is left out of the Bundle entirely when no id is given.
     */
    override fun showCustomList(customList: CustomList, categoryId: Int?) {
        val args = Bundle().apply {
            putSerializable("customList", customList)
            if (categoryId != null) putInt("categoryID", categoryId)
        }
        findSafeNavController(binding.root)?.navigate(
            R.id.action_subCategoriesFragment_to_customListFragment,
            args
        )
    }

    /**
     * The post id travels as a String under fileID.
     */
    override fun showFile(file: FileModel) {
        val args = Bundle().apply { putString("fileID", file.postId.toString()) }
        findSafeNavController(binding.root)?.navigate(
            R.id.action_filesFragment_to_fileDetailsFragment,
            args
        )
    }

    /**
     * Only the deepest category, the last element of the path, is passed as categoryObject; last()
     * throws if the path is empty.
     */
    override fun openSearchInCategory() {
        val categoryIds = viewModel.categoryPath.mapNotNull { it.id }
        val args = Bundle().apply { putSerializable("categoryObject", viewModel.categoryPath.last()) }
        findSafeNavController(binding.root)?.navigate(
            R.id.action_subCategoriesFragment_to_searchInCategory,
            args
        )
    }

    /**
     * Injection runs first so viewModelFactory is set. The arguments reach the factory before
     * ViewModelProvider builds or returns the view model, and the fragment becomes its callback so
     * view model events reach the navigation methods below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        viewModel.callback = getNavigator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty path means the view model is new, so the root comes from the categoryObject
        // argument and only the top chip group is filled.
        if (viewModel.categoryPath.isEmpty()) {
            viewModel.categoryPath.add(requireArguments().getSerializable("categoryObject") as Category)
            binding.topChipGroup.setCategories(viewModel.categoryPath[0].subCategories, requireContext())
        } else {
           // A retained path is replayed. Index 0 fills the top group, index 1 refills the bottom
           // group from the level-one category and highlights it on top, and index 2 highlights
           // the level-two category in the bottom group; [root, A, B] runs all three.
           viewModel.categoryPath.forEachIndexed { index, category ->
               when (index) {
                   0 -> {
                       binding.topChipGroup.setCategories(viewModel.categoryPath[0].subCategories, requireContext())
                   }
                   1 -> {
                       binding.bottomChipGroup.setCategories(viewModel.categoryPath[1].subCategories, requireContext())
                       binding.topChipGroup.highlightCategory(category)
                   }
                   2 -> {
                       binding.bottomChipGroup.setCategories(viewModel.categoryPath[1].subCategories, requireContext())
                       binding.bottomChipGroup.highlightCategory(category)
                   }
               }
           }
        }
        binding.run {
            // Both adapters start empty and take the view model as listener, so taps go to
            // onFileClick and onUserClick.
            secondRecyclerView.adapter = PostVerticalAdapter(arrayListOf(), viewModel)
            firstRecyclerView.adapter = PostHorizontalAdapter(arrayListOf(), viewModel)
            // The listeners are attached only after the chips have been rebuilt and highlighted
            // above.
            topChipGroup.setOnCheckedChangeListener(this@SubCategoriesFragment)
            bottomChipGroup.setOnCheckedChangeListener(this@SubCategoriesFragment)
        }
        // Set synchronously rather than posted, so loadInitialFiles on the next line reads this
        // category.
        viewModel.selectedCategory.value = viewModel.categoryPath.last()
        viewModel.loadInitialFiles()
        showShowcase()
    }
}
