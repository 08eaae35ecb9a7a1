/*
 * Shows one user's files in a vertical list ordered by a SortType, and loads further pages when
 * the list reaches its bottom. newInstance stores the user id and sort type as arguments. onCreate
 * injects dependencies, hands those arguments to the view-model factory, builds the view model and
 * sets this fragment as its callback. onViewCreated starts the first load and attaches the
 * adapter. Row clicks go through the view model back to onFileClicked.
 */
package com.evderen.share.ui.sortedFiles

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.SortedFilesBaseBinding
import com.evderen.share.data.enums.SortType
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection

class SortedFilesFragment : BaseFragment<SortedFilesBaseBinding, SortedFilesView, SortedFilesViewModel>(), SortedFilesView {
    companion object {
        /**
         * The keys "sortType" and "userID" must match the ones read in onViewCreated.
         */
        fun newInstance(userId: String, sortType: SortType): SortedFilesFragment {
            val args = Bundle()
            args.putSerializable("sortType", sortType)
            args.putString("userID", userId)
            val fragment = SortedFilesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getNavigator(): SortedFilesView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sorted_files
    }

    private val logTag = "SORTED_FILES_FRAGMENT"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The arguments reach the factory before ViewModelProvider asks it for an instance, so the
        // view model can be created with them.
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!)[getViewModelClass()]
        viewModel!!.callback = getNavigator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userId = arguments?.getString("userID")
        // The fragment must be created with a sortType argument, because this non-null cast fails
        // when it is missing.
        val sortType: SortType = arguments?.getSerializable("sortType") as SortType
        Log.i(logTag, "uid: $userId, type: $sortType")
        viewModel!!.loadSortedFiles(userId, sortType)
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // The adapter starts empty, and the view model is its click listener, so row clicks reach
        // onFileClicked through the callback.
        recyclerView.adapter = SortedFilesAdapter(ArrayList(), viewModel!!)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.i("SCROLLING_FILES", recyclerView.canScrollVertically(1).toString())
                // canScrollVertically(1) is false at the bottom of the list. Requiring
                // loadingLiveData to be exactly false blocks a second request while one is in
                // flight, and also while the value is null.
                if (!recyclerView.canScrollVertically(1) && viewModel!!.loadingLiveData.value == false) {
                    viewModel!!.loadMore()
                }
            }
        })
    }

    override fun getViewModelClass(): Class<SortedFilesViewModel> {
        return SortedFilesViewModel::class.java
    }

    override fun onFileClicked(file: FileModel) {
        val bundle = Bundle()
        // The id is sent as a string under "fileID".
        bundle.putString("fileID", file.postId.toString())
        findSafeNavController(binding!!.root)?.navigate(R.id.postDetailsFragment, bundle)
    }

    override fun onTitleChanged(userId: String) {}
}
