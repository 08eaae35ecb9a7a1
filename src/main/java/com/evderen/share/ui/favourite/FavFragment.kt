/*
 * Shows the current user's files in a vertical list that asks FavViewModel for more pages when it
 * is scrolled to the end. The view model is the adapter's click listener. Through getNavigator it
 * is also the source of navigation callbacks, which lead here to openUserFiles and showFile.
 * Unlike the custom list screen, no toolbar title is set here.
 */
package com.evderen.share.ui.favourite

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.FavoritesBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

class FavFragment : BaseFragment<FavoritesBinding, FavouriteView, FavViewModel>(), FavouriteView {

    override fun openUserFiles(userId: String) {
        val bundle = Bundle().apply {
            putString("userID", userId)
        }

        // If no nav controller is found, nothing happens.
        findSafeNavController(binding.root)
                ?.navigate(R.id.action_profileFragment_to_userFilesFragment, bundle)
    }

    override fun showFile(file: FileModel) {
        Log.i("FavFragment", "Clicked : ${file.postId}")
        val bundle = Bundle().apply {
            putString("fileID", "${file.postId}")
        }

        // Goes straight to the post details destination by its id rather than through an action,
        // passing the post id as a string under "fileID".
        findSafeNavController(binding.root)
                ?.navigate(R.id.postDetailsFragment, bundle)
    }

    override fun getNavigator(): FavouriteView = this

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filesRecyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(filesRecyclerView.context, RecyclerView.VERTICAL, false)
        filesRecyclerView.layoutManager = layoutManager
        // The adapter starts empty, and the view model receives item clicks as the
        // SubCategoryListener.
        val adapter = FavAdapter(mutableListOf(), viewModel)
        filesRecyclerView.adapter = adapter
        filesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Loads the next page once the list reached its end and nothing is loading
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.i("SCROLLING_FILES", "${filesRecyclerView.canScrollVertically(1)}")
                // A null loading value also blocks the request, since only false passes this
                // check.
                if (!filesRecyclerView.canScrollVertically(1) && (viewModel.loadingLiveData.value == false)) {
                    viewModel.loadNextPage()
                }
            }

        })
    }

    override fun getViewModelClass(): Class<FavViewModel> = FavViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_fav

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
