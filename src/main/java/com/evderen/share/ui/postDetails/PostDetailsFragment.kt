/*
 * Shows one post's details and carries out the UI actions that PostDetailsViewModel asks for
 * through the PostDetailsView callback: navigating, copying links, confirming downloads, expanding
 * the description and playing media. onCreate must run injection first, then hand the fragment
 * arguments to the factory, build the view model and register this fragment as its callback.
 * onViewCreated then binds the view model to the layout and sets up the comments list. The view
 * model also serves as the list's PostSearchListener, so row events go back to it.
 */
package com.evderen.share.ui.postDetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.binding.PostDetailsBindingBase
import com.evderen.share.data.model.FileModel
import com.evderen.share.data.model.FilePostSearchResult
import com.evderen.share.helpers.FileUtils
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.utilities.MessageDialogFragment
import com.evderen.share.utilities.UtilitiesCallback
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection

class PostDetailsFragment : BaseFragment<PostDetailsBindingBase, PostDetailsView, PostDetailsViewModel>(), PostDetailsView {

    override fun getNavigator(): PostDetailsView = postDetailsView

    override fun getViewModelClass(): Class<PostDetailsViewModel> = PostDetailsViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_post_details

    val postDetailsView: PostDetailsView
        get() = this

    /**
     * Casts the base class's viewModel field to the concrete type so its own methods, such as
     * prepareFileToDownload, can be called.
     */
    private fun getViewModel(): PostDetailsViewModel = viewModel as PostDetailsViewModel

    override fun showMessage(resId: Int) {
        showSnackbar(resId)
    }

    /**
     * Redraws a single row instead of the whole list; if no adapter is set yet, nothing happens.
     */
    override fun refreshResult(position: Int) {
        binding.commentsList.adapter?.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next two lines read viewModelFactory, and the !!
        // below throws if it is still null.
        AndroidSupportInjection.inject(this)
        // The arguments are stored before ViewModelProvider asks the factory for the model, so the
        // model is created with them.
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        viewModel.callback = postDetailsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)

        binding.commentsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The list starts empty, and the cast throws ClassCastException unless the view model
            // implements PostSearchListener.
            adapter = SubFilesAdapter(mutableListOf(), viewModel as PostSearchListener)
        }
    }


    override fun openUploaderFiles(file: FileModel?) {
        val bundle = Bundle()
        // When file is null, both "userID" and "userFilesTitle" are stored as null.
        bundle.putString("userID", file?.userId)
        bundle.putString("userFilesTitle", file?.username)
        findSafeNavController(binding.root)?.navigate(
            R.id.action_fileDetailsFragment_to_userFilesFragment, bundle
        )
    }

    override fun copyLink(fileLink: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app name is used as the clip's label; only fileLink is the copied text.
        val clip = ClipData.newPlainText(getString(R.string.app_name), fileLink)
        clipboard.setPrimaryClip(clip)
        showSnackbar(R.string.copied_to_clipboard)
    }

    /**
     * Asks whether to download a file flagged as infected; prepareFileToDownload is reached only
     * through the listener's onStop, while onStart does nothing.
     */
    override fun confirmDownload(file: FilePostSearchResult) {
        val listener = object : UtilitiesCallback {
            override fun onStart() = Unit

            override fun onStop() {
                getViewModel().prepareFileToDownload(file)
            }
        }

        val infectedFileDialog = MessageDialogFragment.newInstance(
            R.string.app_name,
            R.string.infected_file, R.string.download,
            R.string.txt_cancel
        )

        infectedFileDialog.setListener(listener)

        infectedFileDialog.show(parentFragmentManager, "dialogTypeInfected")
    }

    override fun expandDescription() {
        binding.titleText.apply {
            maxLines = Int.MAX_VALUE
            // beginDelayedTransition animates the line-limit change and the two views hidden below
            // on the next layout pass of rootLayout.
            TransitionManager.beginDelayedTransition(binding.rootLayout)
        }
        binding.divider.visibility = View.GONE
        binding.extraText.visibility = View.GONE
    }

    override fun play(url: String?, fileExtension: String?) {
        // The MIME type comes from the file extension, and the URL is handed to whatever activity
        // can view that type. If none can, startActivity throws and the catch shows the
        // unsupported-type message.
        val mediaType = FileUtils.getMimeType(FileUtils.getFileExtension(fileExtension!!))
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                Uri.parse(url),
                mediaType
            )
            startActivity(intent)
        } catch (e: Exception) {
            showSnackbar(R.string.unsupported_file_type)
        }
    }

}
