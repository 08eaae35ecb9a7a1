/*
 * Shows the downloaded-files list and carries out what the DownloadsViewModel asks for through the
 * DownloadsItemView callbacks. These cover confirming a delete, opening a file in another app, and
 * sending the user to a store search when no app handles the file type. onCreate injects
 * dependencies, builds the view model and sets this fragment as its callback. onViewCreated
 * attaches an empty DownloadsAdapter whose click listener is the view model. While the fragment is
 * resumed, a broadcast with action "sAddNewDownloadReceiverAction" scrolls the list back to the
 * top.
 */
package com.evderen.share.ui.profile.downloadsContainer.downloads

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.evderen.share.binding.AbstractDownloadsBinding
import com.evderen.share.data.model.FileModel
import com.evderen.share.helpers.AppPreferences
import com.evderen.share.helpers.FileUtils
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.utilities.MessageDialogFragment
import com.evderen.share.utilities.UtilitiesCallback
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject

class DownloadsFragment : BaseFragment<AbstractDownloadsBinding, DownloadsItemView, DownloadsViewModel>(), DownloadsItemView {

    @Inject
    lateinit var prefsManager: AppPreferences

    /**
     * Tries the market: scheme first. If no activity handles it, the web store URL is opened
     * instead; an ActivityNotFoundException from that second start is not caught.
     */
    private fun openStoreSearch(query: String) {
        try {
            val installedAPP = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=$query"))
            requireContext().startActivity(installedAPP)
        } catch (exception: ActivityNotFoundException) {
            val notInstalledAPP = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/search?q=$query"))
            requireContext().startActivity(notInstalledAPP)
        }

    }

    /**
     * The extension is formatted into the title. A null extension makes the search button query an
     * empty string.
     */
    fun showFileFormatDialog(extension: String?) {
        MaterialDialog(requireContext())
                .title(R.string.msg_open_file_no_app_found, extension)
                .message(R.string.msg_search_for_file_type)
                .positiveButton(R.string.txt_search) {
                    openStoreSearch(extension ?: "")
                }
                .show()
    }

    /**
     * The file is deleted only when the dialog calls the callback's onStop. onStart does nothing.
     */
    override fun askToDelete(fileModel: FileModel) {
        val callback: UtilitiesCallback = object : UtilitiesCallback {
            override fun onStart() {}
            override fun onStop() {
                viewModel.deleteFile(fileModel)
            }
        }

        val dialog = MessageDialogFragment
                .newInstance(R.string.app_name,
                        R.string.delete_alert,
                        R.string.yes,
                        R.string.no)

        dialog.setListener(callback)
        dialog.show(parentFragmentManager, "dialogTypeDownload")
    }

    override fun openFile(fileModel: FileModel) {
        // The path is built from the downloads folder and the file's title, not from savePath. For
        // example, "/dl" and "report.pdf" give "/dl/report.pdf".
        val path = "${prefsManager.getDownloadsPath()}${File.separator}${fileModel.title}"
        val file = File(path)
        val intent = FileUtils.IntentHelper.createOpenFileIntent(file, requireContext())
        // An app is started only if the intent resolves; errors thrown while starting it are just
        // printed.
        if (FileUtils.IntentHelper.isIntentResolvable(requireContext(), intent)) {
            try {
                requireContext().startActivity(intent)
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }


        } else {
            // The extension is the text after the last dot, so "/dl/report.pdf" gives "pdf". A
            // path with no dot gives the whole path, because lastIndexOf returns -1.
            val fileExtension = path.substring(path.lastIndexOf(".") + 1)
            showFileFormatDialog(fileExtension)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the factory is used below, since the factory and prefsManager come
        // from it.
        AndroidSupportInjection.inject(this)
        // Fragment arguments are handed to the factory before ViewModelProvider asks it for the
        // view model.
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!)[getViewModelClass()]
        // The view model reaches this fragment's askToDelete and openFile through this callback.
        viewModel.callback = getNavigator()

    }

    override fun onPause() {
        super.onPause()
        // Unregistered here to pair with the registration in onResume, so the receiver is only
        // live while the fragment is resumed.
        activity?.unregisterReceiver(scrollReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("sAddNewDownloadReceiverAction")
        activity?.registerReceiver(scrollReceiver, intentFilter)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_downloads
    }

    override fun getViewModelClass(): Class<DownloadsViewModel> {
        return DownloadsViewModel::class.java
    }

    override fun getNavigator(): DownloadsItemView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, status updates redraw rows without change animations.
        binding.downloadsList.itemAnimator = null
        binding.downloadsList.layoutManager = LinearLayoutManager(binding.downloadsList.context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts empty, and the view model receives its open and delete clicks.
        binding.downloadsList.adapter = DownloadsAdapter(arrayListOf(), viewModel)
    }

//Scroll to top
    private val scrollReceiver = object : BroadcastReceiver() {
        // Any broadcast with the registered action jumps the list to its first position.
        override fun onReceive(context: Context?, intent: Intent?) {
          binding.downloadsList.scrollToPosition(0)
        }
    }
}
