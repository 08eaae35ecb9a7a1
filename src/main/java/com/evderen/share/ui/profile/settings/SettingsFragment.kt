/*
 * Settings screen that turns radio button choices into theme and language changes and shows the
 * app's version. The checked button's position goes to SettingsViewModel, which stores it and then
 * calls back into this fragment through SettingsView. A theme change is applied at once, while a
 * language change asks the user to restart. onCreate must set viewModel.callback before any button
 * is checked, or the view model's calls reach nobody.
 */
package com.evderen.share.ui.profile.settings

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.evderen.share.binding.SettingsBaseBinding
import com.evderen.share.helpers.findSafeNavController
import com.evderen.share.helpers.getSelectedIndex
import com.evderen.share.ui.base.BaseFragment
import com.evderen.share.utilities.MessageDialogFragment
import com.evderen.share.utilities.UtilitiesCallback
import com.evderen.shareapp.R
import dagger.android.support.AndroidSupportInjection

class SettingsFragment : BaseFragment<SettingsBaseBinding, SettingsView, SettingsViewModel>(), SettingsView,
    RadioGroup.OnCheckedChangeListener {

    override fun getNavigator(): SettingsView = this

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_settings

    private fun updateVersionText() {
        // Joins the app name and a fixed literal, giving for example "<app name> v3.0.8".
        binding.versionText.text = getString(R.string.app_name) + " v" + "3.0.8"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first because it supplies viewModelFactory; the !! below throws if the
        // factory is still null.
        AndroidSupportInjection.inject(this)
        // The fragment's arguments are handed to the factory for this view model class before the
        // view model is created from that factory.
        viewModelFactory?.putArguments(getViewModelClass(), arguments)
        viewModel = ViewModelProvider(this, viewModelFactory!!)
            .get(getViewModelClass())
        viewModel.callback = getNavigator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.languageGroup.setOnCheckedChangeListener(this)
        binding.themeGroup.setOnCheckedChangeListener(this)
        updateVersionText()
    }

    override fun onAccountDeleted() {
        // Navigates up after a 900 ms delay; if no NavController is found for the root view,
        // nothing happens.
        Handler().postDelayed({
            val navigation = findSafeNavController(binding.root)
            navigation?.navigateUp()
        }, 900)
    }

    override fun onThemeChanged(index: Int) {
        // 0 follows the system setting and 1 forces dark; every other index, for example 2, forces
        // light.
        val mode = when (index) {
            0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    override fun onLanguageChanged(index: Int) {
        // A language change only takes effect after the activity is recreated
        val callback = object : UtilitiesCallback {
            override fun onStart() {
            }

            // Finishes the activity and starts it again from the intent it was launched with.
            override fun onStop() {
                val intent = activity?.intent
                activity?.finish()
                startActivity(intent)
            }
        }

        val dialogFragment = MessageDialogFragment.newInstance(
            R.string.app_name, R.string.change_need_restart,
            R.string.restart_now, R.string.restart_later
        )
        // Not cancelable, so the dialog closes only through its own buttons; the index is already
        // stored by the view model and is not used here.
        dialogFragment.isCancelable = false
        dialogFragment.setListener(callback)
        dialogFragment.show(parentFragmentManager, "dialogTypeSettings")
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Radio groups other than the two known ids are ignored.
        when (group?.id) {
            // The selected button's position is passed rather than checkedId, so the stored value
            // matches the index mapping in onThemeChanged.
            R.id.group_theme -> viewModel.changeTheme(group.getSelectedIndex())
            R.id.group_language -> viewModel.changeLanguage(group.getSelectedIndex())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
