/*
 * Hosts the identity navigation graph and colours the status bar to match the theme.
 * onSupportNavigateUp hands the up action to the navigation controller of nav_identity_fragment.
 * onActivityResult passes every result on to the fragments inside the first hosted fragment when
 * that fragment is a NavHostFragment, so screens in the graph also get results that reach the
 * activity.
 */
package com.evderen.share.ui.identity

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.evderen.share.binding.ConstraintLayoutBinding
import com.evderen.share.ui.base.BaseDaggerFragment
import com.evderen.shareapp.R

class IdentitiyActivity : BaseDaggerFragment<ConstraintLayoutBinding, IdentityView, IdentityViewModel>() , IdentityView{
    /**
     * Returns this object as its own view interface, which getNavigator gives back.
     */
    val identityView: IdentityView
        get() = this
    override fun getViewModelClass(): Class<IdentityViewModel> = IdentityViewModel::class.java
    override fun getNavigator(): IdentityView = identityView
    override fun getLayoutId(): Int = R.layout.activity_identitiy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = Navigation.findNavController(this, R.id.nav_identity_fragment)
        // Built from the whole graph, the configuration treats the graph's start destination as
        // top level.
        val appBarConfiguration = AppBarConfiguration.Builder(controller.graph).build()
        return NavigationUI.navigateUp(controller, appBarConfiguration)
    }
    /**
     * The colour is set only from API 21, and the light-icon flag only from API 23.
     */
    fun setupStatusBar() {
        val window = this.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons when the light theme is active
            if (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                val decorView = window.decorView
                // Assigning the flag replaces any other system UI flags on the decor view, and in
                // night or undefined mode the icons are left unchanged.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        // Only the first fragment of the manager is checked; if it is not a NavHostFragment, the
        // result goes no further.
        super.onActivityResult(requestCode, resultCode, data)

        // Forward the result to the fragments hosted by the navigation host
        (supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)?.let {ContainerFragment->
            ContainerFragment.childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }

    }

}
