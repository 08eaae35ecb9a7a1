/*
 * Lets the user pick one option from a radio group and returns it to the caller as the data Uri of
 * a result Intent, then closes. onCreate styles the status bar and registers this class as the
 * group's listener. onCheckedChanged reads the checked button's tag, sets RESULT_OK and finishes,
 * so the first selection ends the screen.
 */
package com.evderen.share.ui.search.searchFilter.extension

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.evderen.share.binding.ExtensionFilterBinding
import com.evderen.share.ui.base.BaseDaggerFragment
import com.evderen.shareapp.R

class SelectExtensionActivity : BaseDaggerFragment<ExtensionFilterBinding, ExtensionFilterView, SelectExtensionViewModel>(),
    ExtensionFilterView, RadioGroup.OnCheckedChangeListener {
    override fun getViewModelClass(): Class<SelectExtensionViewModel> {
        return SelectExtensionViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_extension
    }

    override fun getNavigator(): ExtensionFilterView {
        return this
    }

    /**
     * Paints the status bar with colorBackground on API 21 and up; on API 23 and up it also
     * requests dark icons, but only when the night bits equal UI_MODE_NIGHT_NO.
     */
    fun setupStatusBar() {
        val window: Window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val res = resources
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode bits
            // cannot affect the comparison below.
            val nightMode: Int =
                res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Dark status bar icons only in day mode
            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                val decorView = window.decorView
                // The assignment replaces every existing systemUiVisibility flag with this single
                // one.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        (requireViewDataBinding() as ExtensionFilterBinding?)!!.extensionGroup.setOnCheckedChangeListener(
            this
        )
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // Looks the button up through the group's current checkedRadioButtonId rather than the
        // checkedId argument.
        val rbtn = (requireViewDataBinding() as ExtensionFilterBinding?)!!.extensionGroup.findViewById<RadioButton>(
            (requireViewDataBinding() as ExtensionFilterBinding?)!!.extensionGroup.checkedRadioButtonId
        )
        // Each button's tag must hold a String; it is passed to the caller as the result's data
        // Uri.
        val ext = rbtn?.tag as String?
        val intent = Intent()
        intent.data = Uri.parse(ext)
        setResult(RESULT_OK, intent)
        finish()
    }
}
