/*
 * Lists followers in a RecyclerView backed by FollowersViewModel, which also acts as the adapter's
 * item handler. The follower type comes from the fragment arguments and starts the first load. A
 * scroll listener asks for more when the list reaches its bottom. Tapping a user opens that user's
 * files through navigation.
 */
package com.evderen.share.ui.profile.followers

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.FollowersBinding
import com.evderen.share.data.model.User
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

class FollowersFragment: BaseFragment<FollowersBinding, FollowerItemView, FollowersViewModel>(), FollowerItemView {
    override fun getViewModelClass() = FollowersViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_followers

    override fun getNavigator(): FollowerItemView = asFollowersView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = FollowersAdapter(arrayListOf(), viewModel)
            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    Log.i("SCROLLING_FILES", this@apply.canScrollVertically(1).toString())
                    // canScrollVertically(1) is false once the list cannot scroll further down.
                    // The second check, against false and not null, keeps a load that is running
                    // or not yet started from being requested twice.
                    if (!this@apply.canScrollVertically(1) && viewModel.loading.value == false){
                        viewModel.loadMore()
                    }
                }
            })
        }
        (arguments?.getSerializable("followerType") as Int?)
            ?.let {
                viewModel.getFollowers(it, true)
            }
    }

    override fun openUserFiles(user: User) {
        val bundle = Bundle()
        // The user files screen reads these two keys for the user to list and its title.
        bundle.putString("userID", user.subjectId)
        bundle.putString("userFilesTitle", user.username)
        findSafeNavController(binding.root)?.navigate(R.id.action_followersFragment_to_userFilesFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun asFollowersView() : FollowerItemView = this
}
