/*
 * Backs the screen that lists in-progress downloads. The view model is built in onCreate and set
 * as its callback target. onViewCreated hands that same view model to the adapter as the item
 * listener, so item taps go to the view model, which calls back into askToDelete or resumeDownload
 * here. onCreate has to run before onViewCreated, because the adapter reads the view model that
 * onCreate assigns.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloading

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.shareapp.R
import com.evderen.share.binding.DownloadingBaseBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.services.DownloadService
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.utilities.MessageDialogFragment
import com.evderen.share.utilities.UtilitiesCallback
import dagger.android.support.AndroidSupportInjection

class DownloadingFragment : BaseFragment<DownloadingBaseBinding, DownloadingItemView, DownloadingViewModel>(), DownloadingItemView {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<DownloadingViewModel> = DownloadingViewModel::class.java

    override fun getLayoutId(): Int = com.evderen.shareapp.R.layout.fragment_downloading

    val downloadingView: DownloadingItemView
        get() = this

    override fun getNavigator(): DownloadingItemView {
        return downloadingView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The fragment's arguments go to the factory before get() builds the view model; if
        // injection left the factory null, the !! throws here.
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        // Without this link the view model's calls to askToDelete and resumeDownload would reach
        // no view.
        viewModel.callback = downloadingView
    }


    override fun onResume() {
        super.onResume()
        // filter for the new-download broadcast; it is built but not registered
        IntentFilter().addAction("sAddNewDownloadReceiverAction")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The list starts empty, and the cast holds because DownloadingViewModel implements
        // DownloadingListView.
        recyclerView.adapter = DownloadingAdapter(ArrayList(), viewModel as DownloadingListView)
        recyclerView.itemAnimator = null
    }

    override fun askToDelete(fileModel: FileModel) {
        // Only onStop acts: it passes the captured file to confirmDelete, and onStart does
        // nothing.
        val alertListener = object : UtilitiesCallback {
            override fun onStart() {
            }

            override fun onStop() {
                viewModel.confirmDelete(fileModel)
            }
        }
        // instantiate the dialog
        val dialog = MessageDialogFragment.newInstance(
            R.string.app_name,
            com.evderen.shareapp.R.string.delete_alert,
            com.evderen.shareapp.R.string.yes,
            com.evderen.shareapp.R.string.no
        )
        dialog.setListener(alertListener)
        // The tag lets the fragment manager find this dialog again by name.
        dialog.show(parentFragmentManager, "dialogTypeDownload")
    }

    override fun resumeDownload(fileModel: FileModel) {
        val serviceIntent = Intent(context, DownloadService::class.java)
        // putExtra needs FileModel to be Parcelable or Serializable, so the service can read the
        // model back under the key "fileModel".
        serviceIntent.putExtra("fileModel", fileModel)
        // From API 26 on, a service started from the background has to use startForegroundService
        // and then call startForeground soon after, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(serviceIntent)
        } else {
            requireContext().startService(serviceIntent)
        }
    }

    companion object {
        private val logTag = DownloadingFragment::class.java.simpleName
    }

}
