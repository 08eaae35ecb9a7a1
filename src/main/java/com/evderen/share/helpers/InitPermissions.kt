/*
 * Asks for write access to external storage through Dexter as soon as an InitPermissions is built
 * for MainActivity. Each callback goes to two listeners. This class shows a toast on denial and a
 * snackbar when a rationale is due. The second is a snackbar listener built on the activity's
 * content view with a feedback text, a ten-second duration and a settings action label. Errors
 * from Dexter itself go to DexterErrorListener.
 */
package com.evderen.share.helpers

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.PermissionListener
import com.evderen.share.ui.main.MainActivity
import com.evderen.shareapp.R

class InitPermissions(private val activity: MainActivity) : PermissionListener {
    val TAG: String = InitPermissions::class.java.simpleName

    /**
     * Constructing the object starts the request, so the activity's content view must already
     * exist; otherwise the cast to ViewGroup fails.
     */
    init {
        requestPermission()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        showDeniedFeedback(response.isPermanentlyDenied)
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        showRationaleSnackbar()
    }

    /**
     * Nothing is shown when permission is granted.
     */
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
    }

    private fun requestPermission() {
        val factory = PermissionSnackbarListener.Builder.Factory
        val contentLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // Duration is DateUtils.SECOND_IN_MILLIS × 10 = 1000 × 10 = 10000 ms.
        val builder = factory.create(
            contentLayout,
            activity.getString(R.string.write_permission_denied_dialog_feedback),
            (DateUtils.SECOND_IN_MILLIS * 10).toInt()
        )
        builder.setActionTextResource(R.string.permission_rationale_settings_button_text)
        builder.setCallback(PermissionSnackbarCallback())
        // CompositePermissionListener forwards each Dexter callback to this object and to the
        // built snackbar listener, so a denial produces both the toast and that snackbar.
        val listener = CompositePermissionListener(this, builder.build())
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(listener)
            .withErrorListener(DexterErrorListener)
            .check()
    }

    /**
     * Chooses the permanent-denial text when Dexter reports that the user can no longer be asked
     * again.
     */
    fun showDeniedFeedback(permanentlyDenied: Boolean) {
        val feedback =
            activity.getString(if (permanentlyDenied) R.string.permission_permanently_denied_feedback else R.string.permission_denied_feedback)
        Toast.makeText(activity, feedback, Toast.LENGTH_SHORT).show()
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun showRationaleSnackbar() {
        // A Snackbar has a single action button, so the second setAction and setActionTextColor
        // replace the first pair. The bar shows OK in colorAccent, and a tap only logs. The 5000
        // ms duration overrides LENGTH_LONG.
        Snackbar.make(
            activity.findViewById<View>(android.R.id.content)!!,
            activity.getString(R.string.permission_rationale_message), Snackbar.LENGTH_LONG
        ).setActionTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            .setAction(android.R.string.cancel) { Log.i(TAG, "cancel clicked...") }
            .setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            .setAction(android.R.string.ok) { Log.i(TAG, "ok clicked...") }
            .setDuration((DateUtils.SECOND_IN_MILLIS * 5).toInt()).show()
    }
}
