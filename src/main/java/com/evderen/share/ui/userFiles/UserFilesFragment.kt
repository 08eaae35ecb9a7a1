/*
 * Shows one user's files as three tabs, each a SortedFilesFragment for the same user ID with a
 * different sort order. onCreate injects dependencies, passes the fragment arguments to the
 * view-model factory and makes this fragment the view model's callback, so the view model's
 * messages appear here as snackbars. onViewCreated reads the title and user ID from the same
 * arguments and builds the pager.
 */
package com.evderen.share.ui.userFiles

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evderen.share.binding.UserFilesBinding
import com.evderen.share.data.enums.SortType
import com.evderen.share.tabs.TabPagerAdapter
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.sortedFiles.SortedFilesFragment
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection

class UserFilesFragment : BaseFragment<UserFilesBinding, UserFilesView, UserFilesViewModel>(), UserFilesView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_files
    }

    override fun getViewModelClass(): Class<UserFilesViewModel> {
        return UserFilesViewModel::class.java
    }

    override fun getNavigator(): UserFilesView {
        return userFilesView
    }

    /**
     * Injection must run before the factory is used; if it leaves viewModelFactory null, the !!
     * below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        val viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        this.viewModel = viewModel
        viewModel.callback = userFilesView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments; a missing
        // "userID" key makes the !! in setupTabs' call throw, while a missing title only leaves
        // the toolbar title null.
        val userID = requireArguments().getString("userID")
        val userFilesTitle = requireArguments().getString("userFilesTitle")

        (activity as AppCompatActivity).supportActionBar?.title = userFilesTitle

        setupTabs(userID!!)
    }

    private fun setupTabs(userID: String) {
        val adapter = TabPagerAdapter(childFragmentManager)

        adapter.addTab(getString(R.string.posts), SortedFilesFragment.newInstance(userID, SortType.RECENT))
        adapter.addTab(getString(R.string.featured_files), SortedFilesFragment.newInstance(userID, SortType.FEATURED))
        adapter.addTab(getString(R.string.popular_files), SortedFilesFragment.newInstance(userID, SortType.DOWNLOAD_HITS))

        // Set the adapter first: setupWithViewPager builds the tabs from the pager's current
        // adapter.
        binding.userFilesViewpager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.userFilesViewpager)
    }

    override fun showMessage(resourceID: Int) {
        showSnackbar(resourceID)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val userFilesView: UserFilesView get() = this

}
