/*
 * Fills two child containers of the download layout, one with a DownloadsFragment and one with a
 * DownloadingFragment. It gives BaseFragment its layout, its view model class and itself as the
 * ProfileSharedView navigator.
 */
package com.evderen.share.ui.profile.downloadcontainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evderen.share.binding.FrameContainersBaseBinding
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.profile.downloadsContainer.downloading.DownloadingFragment
import com.evderen.share.ui.profile.downloadsContainer.downloads.DownloadsFragment
import com.evderen.shareapp.R

class DownloadContainerFragment: BaseFragment<FrameContainersBaseBinding, ProfileSharedView, DownloadContainerViewModel>(), ProfileSharedView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The child fragments are added before the base class inflates and returns the view.
        addChildFragments()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun addChildFragments() {
       // Uses replace rather than add, so each time the view is created the container's current
       // fragment is removed and a new instance is put in its place.
       childFragmentManager.beginTransaction().apply {
           replace(R.id.container_downloaded, DownloadsFragment())
       }.commit() ;
       childFragmentManager.beginTransaction().apply {
           replace(R.id.container_downloading, DownloadingFragment())
       }.commit()
    }

    override fun getViewModelClass(): Class<DownloadContainerViewModel> =  DownloadContainerViewModel::class.java
    val containerView: ProfileSharedView get() = this
    /**
     * The navigator is the fragment itself, reached through containerView.
     */
    override fun getNavigator(): ProfileSharedView = containerView
    override fun getLayoutId(): Int = R.layout.fragment_download_container

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
