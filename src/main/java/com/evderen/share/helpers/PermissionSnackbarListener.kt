/*
 * Shows a Snackbar when a Dexter single-permission request is denied, with an optional action that
 * opens this app's system settings page. Instances come only from the Builder, which is itself
 * made through Factory.create. The builder collects the optional action and callback, and build
 * copies them into the listener's read-only fields. Only the denied case is overridden; the rest
 * is left to BasePermissionListener.
 */
package com.evderen.share.helpers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.single.BasePermissionListener

class PermissionSnackbarListener private constructor(private val rootView: ViewGroup,
                                                     private val text: String,
                                                     private val actionText: String?,
                                                     private val actionListener: View.OnClickListener?,
                                                     private val callback: com.google.android.material.snackbar.Snackbar.Callback?,
                                                     private val duration: Int): BasePermissionListener() {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        super.onPermissionDenied(response)
            // The LENGTH_LONG passed here is replaced by the builder's duration below, so that
            // duration decides how long the Snackbar stays.
            val snackbar = com.google.android.material.snackbar.Snackbar.make(rootView, text, com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
            // The action appears only when both are set. setActionText always sets the listener,
            // so a null actionText leaves the Snackbar without an action.
            if (actionText != null && actionListener != null) snackbar.setAction(actionText, actionListener)
            if (callback != null) snackbar.setCallback(callback)
            snackbar.duration = duration
            snackbar.show()
    }

    class Builder private constructor(private val rootView: ViewGroup, private val text: String, private var duration: Int) {
        private var actionText: String? = null
        private var actionListener: View.OnClickListener? = null
        private var callback: com.google.android.material.snackbar.Snackbar.Callback? = null

        fun build(): PermissionSnackbarListener {
            return PermissionSnackbarListener(rootView, text, actionText, actionListener, callback, duration)
        }

        fun setCallback(callback: com.google.android.material.snackbar.Snackbar.Callback?): Builder {
            this.callback = callback
            return this
        }

        fun setActionTextResource(@StringRes resourceId: Int): Builder {
            return setActionText(rootView.context.getString(resourceId))
        }

        /**
         * Setting text also installs the listener below, so the two always change together.
         * setActionTextResource first resolves the string through the root view's context.
         */
        fun setActionText(actionText: String?): Builder {
            this.actionText = actionText
            // The action opens this app's system settings page
            this.actionListener = View.OnClickListener {
                val context = rootView.context
                val uri = Uri.parse("package:" + context.packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                // Assigning flags replaces any set earlier rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return this
        }

        companion object Factory {
            fun create(rootView: ViewGroup, text: String,duration: Int):Builder{
                return Builder(rootView, text,duration)
            }
        }
    }
}
