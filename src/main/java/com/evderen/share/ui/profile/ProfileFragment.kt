/*
 * Runs the profile screen: it swaps child fragments into sub_view_container when a tab is chosen,
 * opens the followers, settings and edit-account screens, and starts activities for sign-in and
 * for picking a profile picture. The view model's loggedIn LiveData decides which child fragment
 * appears. When logged out, the download container is always shown. When logged in, the saved
 * tabIndex is restored and the screen may switch to downloads if it was opened from a download
 * notification. The view model's tabIndex is written on every tab selection and read on every
 * login-state change. The notification extra is removed from the activity's intent each time, so
 * it is handled at most once.
 */
package com.evderen.share.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.evderen.share.binding.ProfileBindingBase
import com.evderen.share.data.enums.ProfileTabs
import com.evderen.share.data.enums.SortType
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.favourite.FavFragment
import com.evderen.share.ui.identity.IdentitiyActivity
import com.evderen.share.ui.profile.downloadcontainer.DownloadContainerFragment
import com.evderen.share.ui.profile.options.UploadFragment
import com.evderen.share.ui.sortedFiles.SortedFilesFragment
import com.evderen.shareapp.R

class ProfileFragment : BaseFragment<ProfileBindingBase, ProfileView, ProfileViewModel>(), ProfileView, TabLayout.OnTabSelectedListener {

    override fun getNavigator(): ProfileView = profileView

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_profile

    val profileView: ProfileView
        get() = this

    private fun getViewModel(): ProfileViewModel = viewModel as ProfileViewModel

    override fun openFollowing() {
        val bundle = Bundle()
        // This opens the same destination as openFollowers; only followerType differs (0 here, 1
        // there).
        bundle.putInt("followerType", 0)
        findSafeNavController(binding.root)
            ?.navigate(R.id.action_profileFragment_to_followersFragment, bundle)

    }

    override fun openSettings() {
        findSafeNavController(binding.root)?.navigate(R.id.action_profileFragment_to_settingsFragment)
    }

    override fun openEditAccount() {
        findSafeNavController(binding.root)?.navigate(R.id.action_profileFragment_to_editAccountFragment)
    }

    override fun openFollowers() {
        val bundle = Bundle()
        bundle.putInt("followerType", 1)
        findSafeNavController(binding.root)
            ?.navigate(R.id.action_profileFragment_to_followersFragment, bundle)
    }

    /**
     * These request codes tell the two results apart in onActivityResult, so they must stay
     * distinct.
     */
    private val identityRequestCode = 911
    private val pickImageRequestCode = 2312
    override fun pickProfilePicture() {
        // The chooser lists every app that can return any image type, and the chosen image comes
        // back under pickImageRequestCode.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), pickImageRequestCode
        )
    }

    override fun openSignIn() {
        startActivityForResult(
            Intent(requireActivity(), IdentitiyActivity::class.java),
            identityRequestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // User data is reloaded only after a successful sign-in; a cancelled sign-in changes
        // nothing.
        if (requestCode == identityRequestCode && resultCode == Activity.RESULT_OK) {
            getViewModel().refreshUser()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode) {

            (binding as ProfileBindingBase).profileImage.setImageURI(data?.data)
            data?.data?.apply {
                getViewModel().uploadProfilePicture(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Login is rechecked on every resume, so the loggedIn observer below sees the current
        // state each time the screen returns.
        getViewModel().updateLoggedInState()
    }

    private fun processNotificationIntent() {
        val extra: String? = activity?.intent?.getStringExtra("isFromNotification")
        // Only these two notification values switch to the downloads tab; the extra is cleared
        // afterwards whatever its value, including when it is absent.
        if (extra == "fromNotificationProgressDownload"
            || extra == "fromNotificationCompletedDownload"
        ) {
            selectTab(ProfileTabs.DOWNLOADS.ordinal)
        }
        // Clearing the extra stops a later login-state change from selecting downloads again.
        clearNotificationExtra()
    }

    private fun clearNotificationExtra() {
        val intent: Intent? = activity?.intent
        intent?.removeExtra("isFromNotification")
        activity?.intent = intent
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab position is compared with ProfileTabs ordinals, so the tab order in the layout
        // must match the order of the enum's declarations. Each branch replaces whatever child
        // fragment is in the container, and a null tab or an unmatched position leaves it
        // unchanged.
        when(tab?.position) {
            ProfileTabs.MY_FILES.ordinal -> {
                childFragmentManager.beginTransaction().replace(
                        R.id.sub_view_container,
                        SortedFilesFragment.newInstance(
                            getViewModel().userManagement.getUserId(), SortType.RECENT
                        )
                    ).commit()
            }
            ProfileTabs.FAVOURITES.ordinal -> {
                childFragmentManager.beginTransaction().replace(
                        R.id.sub_view_container,
                        FavFragment()
                    ).commit()
            }
            ProfileTabs.DOWNLOADS.ordinal -> {
                childFragmentManager.beginTransaction().replace(
                        R.id.sub_view_container,
                        DownloadContainerFragment()
                    ).commit()
            }
            ProfileTabs.UPLOADS.ordinal -> {
                childFragmentManager.beginTransaction().replace(
                        R.id.sub_view_container,
                        UploadFragment()
                    ).commit()
            }
        }
        if (tab != null) {
            // Saving the index in the view model lets the observer below restore the tab after the
            // view is recreated.
            getViewModel().tabIndex = tab.position
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. With a
     * saved index of 0, the download container is shown directly; any other index selects that
     * tab, which replaces the child fragment through onTabSelected.
     */
    private fun observeLoginState() = getViewModel().loggedIn.observe(
        viewLifecycleOwner, Observer { userLogedIn ->
            if (userLogedIn) {
                if (getViewModel().tabIndex == 0) {
                    childFragmentManager.beginTransaction().replace(
                            R.id.sub_view_container, DownloadContainerFragment()
                        ).commit()
                } else selectTab(getViewModel().tabIndex)
                processNotificationIntent()
            } else {
                // When logged out, the download container is shown whatever the saved tab is, and
                // a pending notification extra is dropped without switching tabs.
                childFragmentManager.beginTransaction().replace(
                        R.id.sub_view_container,
                        DownloadContainerFragment()
                    ).commit()
                clearNotificationExtra()
            }
        }
    )

    private fun selectTab(index: Int?) {
        index?.also {
            (binding as ProfileBindingBase).tabLayout.getTabAt(it)?.select()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectTab changes the content only through this listener, so tab selections made before
        // it is registered do not replace the child fragment.
        observeLoginState()
        (binding as ProfileBindingBase).tabLayout.addOnTabSelectedListener(this)
    }
}
