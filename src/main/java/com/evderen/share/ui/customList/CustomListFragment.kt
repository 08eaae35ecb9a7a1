/*
 * Shows one custom list of files, picked by the fragment arguments, in a vertical list that asks
 * for more pages when the user scrolls to its end. onCreate must run first: it injects the
 * factory, passes the arguments on, builds CustomListViewModel and registers this fragment as its
 * callback. Only then can onViewCreated give the view model to FavAdapter as the click listener
 * and read its loading flag. Clicks go from the adapter to the view model and come back here,
 * where openUserFiles and showFile navigate with a bundle holding one id.
 */
package com.evderen.share.ui.customList

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.CustomListBaseBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.favourite.FavAdapter
import com.evderen.share.utilities.CustomListStringMapper
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection

class CustomListFragment : BaseFragment<CustomListBaseBinding, CustomListView, CustomListViewModel>(), CustomListView {

    override fun getViewModelClass(): Class<CustomListViewModel> = CustomListViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_custom_list

    override fun getNavigator(): CustomListView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Hands the fragment arguments to the factory before the view model is created
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        // Navigation requests from the view model come back here, through openUserFiles and
        // showFile.
        viewModel.callback = getNavigator()
    }

    /**
     * Sets the action bar title from the list type held by the view model. It does nothing when
     * that type is null or the activity has no action bar. The host activity must be an
     * AppCompatActivity, because the cast throws otherwise.
     */
    fun setToolbarTitle() {
        viewModel
            .customList
            ?.let {
                ((activity as AppCompatActivity)
                    .supportActionBar
                    ?.apply {
                        setTitle(getString(CustomListStringMapper.getTitleRes(it)))
                    })
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filesRecyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(filesRecyclerView.context, RecyclerView.VERTICAL, false)
        filesRecyclerView.layoutManager = layoutManager
        // The adapter starts with an empty list, and the view model is its SubCategoryListener, so
        // item clicks reach onUserClick and onFileClick.
        val adapter = FavAdapter(mutableListOf(), viewModel)
        filesRecyclerView.adapter = adapter
        filesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Loads the next page once the list reached its end and nothing is loading
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.i("SCROLLING_FILES", "${filesRecyclerView.canScrollVertically(1)}")
                // canScrollVertically(1) is false once the bottom is reached. The flag is compared
                // with false, so a null value, as before any request has set it, also blocks
                // loading.
                if (!filesRecyclerView.canScrollVertically(1) && (viewModel.loadingLiveData.value == false)) {
                    viewModel.loadNextPage()
                }
            }

        })

        setToolbarTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun openUserFiles(userId: String) {
        val bundle = Bundle().apply {
            putString("userID", userId)
        }
        // When no nav controller is found, the safe call skips navigation and the click is
        // ignored.
        findSafeNavController(binding.root)
            ?.navigate(R.id.action_customListFragment_to_userFilesFragment, bundle)
    }

    override fun showFile(file: FileModel) {
        val bundle = Bundle().apply {
            putString("fileID", "${file.postId}")
        }
        findSafeNavController(binding.root)
            ?.navigate(R.id.action_customListFragment_to_fileDetailsFragment, bundle)
    }

}
