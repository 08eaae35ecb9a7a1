/*
 * Shows a dialog with a transparent window background, a title, a message and two buttons, all
 * texts coming from string resource IDs. newInstance packs the four IDs into the fragment
 * arguments, onCreate resolves them to strings, and onViewCreated writes them into the inflated
 * binding and wires the buttons. Each button dismisses the dialog before notifying the optional
 * listener from setListener. The listener is a plain field and is not kept in arguments, so it
 * must be set again whenever the fragment is recreated.
 */
package com.evderen.share.utilities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.evderen.share.binding.DialogMessageBinding

/**
 * Message Dialog Fragment
 */

class MessageDialogFragment : androidx.fragment.app.DialogFragment() {
    private lateinit var binding: DialogMessageBinding
    private var titleText: String? = null
    private var messageText: String? = null
    private var okText: String? = null
    private var negativeText: String? = null
    private var listener: UtilitiesCallback? = null

    fun setListener(listener: UtilitiesCallback) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getString is called for all four keys, so each ID passed to newInstance must be a
            // real string resource. If the fragment has no context, context?. leaves the text
            // null.
            titleText = context?.getString(arguments!!.getInt(KEY_TITLE, 0))
            messageText = context?.getString(arguments!!.getInt(KEY_MESSAGE, 0))
            okText = context?.getString(arguments!!.getInt(KEY_OK, 0))
            negativeText = context?.getString(arguments!!.getInt(KEY_NEGATIVE, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing the window background lets the layout's own background show through the dialog
        // window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLabel.text = titleText
        binding.messageLabel.text = messageText
        binding.okButton.text = okText
        binding.cancelButton.text = negativeText
        // OK reports onStop and cancel reports onStart; each button dismisses first and then
        // notifies the listener, if one is set.
        binding.okButton.setOnClickListener {
            dismiss()
            listener?.onStop()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            listener?.onStart()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_OK = "keyOk"
        private const val KEY_NEGATIVE = "keyNegative"

        /**
         * Only resource IDs are stored, so the texts are looked up again each time the fragment is
         * created. For example, after a configuration change the new locale's strings appear.
         */
        fun newInstance(
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            @StringRes okResId: Int,
            @StringRes negativeResId: Int
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            val args = Bundle()
            with(args) {
                putInt(KEY_TITLE, titleResId)
                putInt(KEY_MESSAGE, messageResId)
                putInt(KEY_OK, okResId)
                putInt(KEY_NEGATIVE, negativeResId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
