/*
 * Hosts the main navigation screen. During creation it applies night mode before the base setup
 * and colors the status bar for the API level and theme. It then constructs InitPermissions with
 * this activity, binds the bottom navigation to the nav host's controller, starts the injected IP
 * fetch and checks for an app update. Locale is reapplied on every resume. Up navigation rebuilds
 * its configuration from the navigation graph on each request.
 */
package com.evderen.share.ui.main

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.evderen.share.binding.MainLayoutBinding
import com.evderen.share.helpers.InitPermissions
import com.evderen.share.ui.base.BaseDaggerFragment
import com.evderen.share.ui.base.BaseView
import com.evderen.share.utilities.IpInfoReporter
import com.evderen.shareapp.R
import javax.inject.Inject

class MainActivity : BaseDaggerFragment<MainLayoutBinding, MainView, MainViewModel>(), MainView {

    private val logTag = "MAIN_ACTIVITY"
    /**
     * Filled by injection. Reading it in onCreate before injection has happened throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkInformationController: IpInfoReporter

    override fun getNavigator(): MainView = asMainView()

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    private fun checkForAppUpdates() {
        Log.i(logTag, "checking for auto updates")
        // Configures an update check that reads update data as JSON and shows it in a dialog with
        // the app's own title and button texts.
        val appUpdater = AppUpdater(this)
        appUpdater.setUpdateFrom(UpdateFrom.JSON)
        appUpdater.setTitleOnUpdateAvailable(R.string.title_available_update)
        appUpdater.setButtonUpdate(R.string.txt_update)
        appUpdater.setButtonDismiss(R.string.txt_dismiss)
        // The JSON location comes from the share.update.url system property, with a built-in
        // default when the property is unset.
        appUpdater.setUpdateJSON(System.getProperty("share.update.url", "https://updates.example/api/apps/5"))
        appUpdater.setDisplay(Display.DIALOG)
        appUpdater.setButtonDoNotShowAgain("")
        appUpdater.start()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Built from the graph, so only the graph's start destination counts as top-level.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

    private fun setupActionBar(navController: NavController) {
        // Links bottomNavigation to navController. Selecting an item navigates to the destination
        // with the same id, and the checked item follows navigation changes.
        val bottomNavigation = requireViewDataBinding().bottomNavigation
        NavigationUI.setupWithNavController(bottomNavigation, navController)
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    fun asMainView(): MainView {
        return this
    }


    /**
     * The masked uiMode test chooses day or night. Up to API 22, the status bar is painted
     * colorPrimary by day and colorBackground at night. From API 23, only the day theme acts: it
     * sets the light-status-bar flag so the icons turn dark, and that assignment replaces any
     * other systemUiVisibility flags.
     */
    fun updateStatusBarColor(){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {// Lollipop specific color setting code
            if (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO
            ) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)

            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {// Marshmallow+ specific color setting code
            if (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO
            ) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyNightMode()
        super.onCreate(savedInstanceState)
        updateStatusBarColor()
        InitPermissions(this)
        // Navigation.findNavController throws if nav_host_fragment is not in the view hierarchy,
        // so this lookup must follow whatever sets the content view.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        setupActionBar(navController)
        networkInformationController.fetchAllIps()
        checkForAppUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation.
        applyLocale()
    }


}
