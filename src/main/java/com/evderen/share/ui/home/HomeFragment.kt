/*
 * Shows the home screen as one RecyclerView of sections and acts as the HomeView navigator for
 * HomeViewModel. When the view is created and the view model holds no sections, it builds eleven
 * empty, ordered placeholders and hands them to loadSections. The adapter then reads the view
 * model's section list, and the view model serves as the section, slider and uploader listener.
 * Navigator callbacks from the view model open other destinations with Bundle arguments. Each
 * resume checks the activity intent for a download notification marker.
 */
package com.evderen.share.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.evderen.share.binding.HomeBinding
import com.evderen.share.data.enums.CustomList
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.HomeSection
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.services.DownloadService
import com.evderen.share.ui.base.BaseFragment
import com.evderen.shareapp.R

class HomeFragment : BaseFragment<HomeBinding, HomeView, HomeViewModel>() , HomeView {
    /**
     * Filled only inside onViewCreated and then passed to loadSections; it is appended to and
     * never cleared here.
     */
    private var sections: MutableList<HomeSection<Any>> = mutableListOf()
    private val tag = HomeFragment::class.java.canonicalName

    /**
     * Reads the "isFromNotification" extra from the host activity's intent. Only the two download
     * values start DownloadService and then open the profile screen; a missing extra logs "null"
     * and does nothing else. Nothing here removes the extra, so every resume while the activity
     * keeps that intent repeats both steps.
     */
    private fun checkNotificationIntent() {
        val intent = activity?.intent?.getStringExtra("isFromNotification")
        Log.i(tag, intent.toString())
        if (intent == "fromNotificationProgressDownload" || intent == "fromNotificationCompletedDownload") {
            val serviceIntent = Intent(context, DownloadService::class.java)
            // startForegroundService exists only from API 26, so older devices use a plain
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context?.startForegroundService(serviceIntent)
            else
                context?.startService(serviceIntent)
            findSafeNavController(binding.root)?.navigate(R.id.action_homeFragment_to_profileFragment)
        }
    }
    override fun getLayoutId() = R.layout.fragment_home

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun getNavigator(): HomeView = this

    /**
     * The target screen receives the id under the key "userID".
     */
    override fun openUserFiles(userId: String) {
        val bundle = Bundle().apply {
            putString("userID", userId)
        }
        findSafeNavController(binding.root)?.navigate(R.id.action_homeFragment_to_userFilesFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshSection(position: Int) {
        // Every step uses a safe call on the nullable bindingOrNull. A null binding, recycler view or
        // adapter makes the update do nothing.
        bindingOrNull?.recyclerView?.adapter?.notifyItemChanged(position)
    }

    /**
     * The top uploaders list has its own destination, so it gets no arguments. Every other list
     * opens the shared custom list screen with the enum passed as a Serializable under
     * "customList".
     */
    override fun showCustomList(customList: CustomList) {
        if (customList == CustomList.TOP_UPLOADERS) {
            findSafeNavController(binding.root)?.navigate(R.id.action_homeFragment_to_topUploadersFragment)
        } else {
            val bundle = Bundle().apply {
                putSerializable("customList", customList)
            }
            findSafeNavController(binding.root)?.navigate(R.id.action_homeFragment_to_customListFragment, bundle)
        }
    }

    override fun showFile(file: FileModel) {
        val bundle = Bundle()
        // postId is turned into a string and passed under "fileID". The call navigates by
        // destination id, not by an action.
        bundle.putString("fileID", file.postId.toString())
        findSafeNavController(binding.root)?.navigate(R.id.postDetailsFragment, bundle)
    }

    override fun onResume() {
        super.onResume()
        checkNotificationIntent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Placeholders are built only when the view model has no sections yet. When the view is
        // recreated and the view model still holds them, they are reused as they are.
        if (binding?.viewModel?.sections?.value.isNullOrEmpty()) {
            // Section order here is the order passed to loadSections. The slider has a blank name
            // and only RECENT_FILES sets isNew.
            sections.add(
                HomeSection<Any>(
                    CustomList.SLIDER,
                    items = mutableListOf(),
                    name = ""
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.RECENT_FILES,
                    items = mutableListOf(),
                    name = getString(R.string.recently_added),
                    isNew = true
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.TOP_POSTS,
                    items = mutableListOf(),
                    name = getString(R.string.share_s_top_posts)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.RECENT_MOVIES,
                    items = mutableListOf(),
                    name = getString(R.string.trending_posts_of_movies)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.RECENT_ANDROID,
                    items = mutableListOf(),
                    name = getString(R.string.recent_posts_of_android)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.TRENDING_POST_SERIES,
                    items = mutableListOf(),
                    name = getString(R.string.trending_posts_of_tv_series)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.TRENDING_POST_ANIMATION,
                    items = mutableListOf(),
                    name = getString(R.string.trending_posts_of_tv_animation)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.TRENDING_POST_TUTORIALS,
                    items = mutableListOf(),
                    name = getString(R.string.trending_posts_of_tutorial_learning)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.POPULAR_FILES,
                    items = mutableListOf(),
                    name = getString(R.string.popular_files)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.FEATURED_FILES,
                    items = mutableListOf(),
                    name = getString(R.string.featured_files)
                )
            )
            sections.add(
                HomeSection<Any>(
                    CustomList.TOP_UPLOADERS,
                    items = mutableListOf(),
                    name = getString(R.string.txt_top_uploaders)
                )
            )
            binding?.viewModel?.loadSections(sections)
        }

        // If the sections value is null, the adapter gets a new empty list. The cast throws
        // ClassCastException unless the view model implements HomeSectionListener, and the !!
        // calls throw if binding.viewModel is null.
        binding.recyclerView.adapter = HomeSectionsAdapter(
            binding?.viewModel?.sections?.value ?: mutableListOf(),
            binding.viewModel as HomeSectionListener,
            binding.viewModel!!.sliderListener,
            binding.viewModel!!.uploaderListener,
        )
    }

    override fun play(playLink: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(playLink), "video/*")
        startActivity(intent)
    }
}
