/*
 * Search screen that hosts two lists, opens the filter and sort dialogs, and navigates to a file
 * or a user page. Typed or picked queries go to SearchViewModel, whose SearchView2 callbacks open
 * dialogs or navigate. The dialogs answer through onActivityResult under request codes 911 and
 * 912, and the chosen filter or sort restarts the search. A scroll listener asks the view model
 * for the next page once the list reaches the bottom.
 */
package com.evderen.share.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.SearchBinding
import com.evderen.share.data.model.Category
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.SearchFilterModel
import com.evderen.share.data.model.SearchHistoryItem
import com.evderen.share.data.model.SortCondtion
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.search.filter.SearchFilterFragment
import com.evderen.share.ui.search.sort.SortDialogFragment
import com.evderen.shareapp.R
import java.util.ArrayList

class SearchFragment : BaseFragment<SearchBinding, SearchView2, SearchViewModel>(), SearchView2, SearchResultsView {

    override fun getNavigator(): SearchView2 = this

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun onQuerySubmitted(userId: String) {
        // Reached from the view model's onUserClick; the user id goes to the user files screen
        // under the "userID" key.
        val args = bundleOf("userID" to userId)
        findSafeNavController(binding.root)
            ?.navigate(R.id.action_searchFragment_to_userFilesFragment, args)
    }

    override fun onResultSelected(searchHistoryItem: SearchHistoryItem) {
        // The posted query is applied later on the main thread, so onQueryChanged still compares
        // the picked text with the earlier query and searches when they differ.
        viewModel.searchQuery.postValue(searchHistoryItem.queryText)
        viewModel.onQueryChanged(searchHistoryItem.queryText)
    }

    override fun clearSearch() {
        // Shown by the view model's onSortClick; its answer comes back under request code 912.
        val dialog = SortDialogFragment()
        dialog.setTargetFragment(this, 912)
        dialog.show(parentFragmentManager, "sort")
    }

    /**
     * Clears both the stored and the shown search history through clearAll.
     */
    override fun onResultsEmpty() {
        viewModel.clearAll()
    }

    override fun onFileSelected(fileModel: FileModel) {
        val args = bundleOf(
            "fileID" to fileModel.postId.toString()
        )
        findSafeNavController(binding.root)?.navigate(R.id.postDetailsFragment, args)
    }

    override fun applyFilter(filterModel: SearchFilterModel?) {
        val dialog = SearchFilterFragment(filterModel)
        dialog.setTargetFragment(this, 911)
        dialog.show(parentFragmentManager, "filter")
    }

    // 911 is the filter dialog, 912 the sort dialog
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_FIRST_USER means the dialog confirmed. Any other code keeps the current filter.
        if (requestCode == 911 && resultCode == Activity.RESULT_FIRST_USER) {
            val filter = data?.getSerializableExtra("searchFilter") as SearchFilterModel
            viewModel.applyFilter(filter)
        }
        if (requestCode == 912 && resultCode == Activity.RESULT_FIRST_USER) {
            val sort = data?.getSerializableExtra("sortCondtion") as SortCondtion?
            viewModel.applySort(sort)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The suggestions list shows file results with the view model as its click listener. The
        // results list shows search history with this fragment as its listener, starting from the
        // history already loaded or from an empty list.
        binding.suggestionsRecyclerView.apply {
            adapter = SearchResultAdapter(
                ArrayList(), viewModel
            )
            addOnScrollListener(ScrollListener(this, this@SearchFragment))
        }
        binding.resultsRecyclerView.apply {
            adapter = SearchHistoryAdapter(viewModel.searchHistory.value ?: ArrayList(), this@SearchFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = arguments?.getSerializable("categoryObject") as Category?
        viewModel.setCategory(category)
    }

    override fun getLayoutId() = R.layout.fragment_search

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ScrollListener(private val view: RecyclerView, private val fragment: SearchFragment)
        : RecyclerView.OnScrollListener() {

        // Loads the next page once the list can no longer scroll down
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // canScrollVertically(1) is false at the bottom. loading must be exactly false, so no
            // page is requested while it is still unset before the first search or while it is
            // true during a request.
            if (!view.canScrollVertically(1))
                if (fragment.viewModel.loading.value == false) {
                    fragment.viewModel.loadMore()
                }
        }

    }
}
