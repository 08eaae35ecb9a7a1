/*
 * Shows the top uploaders list and a chip group for picking a time period, and the fragment serves
 * as its own navigator for the view model. Checking a chip reads that chip's tag and passes it to
 * the view model's loadUploaders. Tapping an uploader comes back through onUploaderClick, which
 * navigates to that uploader's files with the id and username as arguments. The list adapter
 * starts empty and is given the view model, whose onUploaderSelected forwards to onUploaderClick.
 */
package com.evderen.share.ui.home.topUploaders

import android.os.Bundle
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.evderen.share.binding.AbstractTopUploadersBinding
import com.evderen.share.data.model.Uploader
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.ui.home.UploaderAdapter
import com.evderen.shareapp.R

class TopUploadersFragment : BaseFragment<AbstractTopUploadersBinding, TopUploadersView, TopUploadersViewModel>(), TopUploadersView {
    /**
     * Returns this fragment typed as its own view interface, and getNavigator hands it to the base
     * class.
     */
    val topUploadersView: TopUploadersView
        get() = this

    override fun getViewModelClass(): Class<TopUploadersViewModel> {
        return TopUploadersViewModel::class.java
    }

    override fun getNavigator(): TopUploadersView = topUploadersView

    override fun getLayoutId(): Int = R.layout.fragment_top_uploaders

    /**
     * Puts the uploader's id under userID and its username under userFilesTitle; nothing happens
     * when findSafeNavController returns null.
     */
    override fun onUploaderClick(uploader: Uploader) {
        val args = Bundle().apply {
            putString("userID", uploader.uploaderId)
            putString("userFilesTitle", uploader.uploaderUsername)
        }
        findSafeNavController(binding.root)?.navigate(R.id.action_topUploadersFragment_to_userFilesFragment, args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // viewModel!! throws if the base class has not created the view model by this point.
            topUploadersList.adapter = UploaderAdapter(arrayListOf(), viewModel!!)
            // Inside run, this is the binding, so the listener gets the binding together with the
            // fragment.
            chipGroup.setOnCheckedChangeListener(ChipCheckListener(this,this@TopUploadersFragment))
        }
    }

    // Reloads the uploaders for the time period stored in the checked chip's tag
    class ChipCheckListener(private val binding : AbstractTopUploadersBinding, private val fragment: TopUploadersFragment): ChipGroup.OnCheckedChangeListener{
        /**
         * A checkedId with no matching chip, or a chip without a tag, yields null and loads
         * nothing; a tag that is not a String makes the cast throw.
         */
        override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
            val chipTag = fragment.binding.chipGroup.findViewById<Chip>(checkedId)?.tag as String?
            chipTag?.let {
                binding.viewModel?.loadUploaders(chipTag)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
