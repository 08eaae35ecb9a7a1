/*
 * Shows a single post: it applies the saved language and night mode, builds the layout, tints the
 * status bar, opens the post details destination using the ID from the launching intent, and
 * finally attaches the injected navigation debugger to its NavController. applyLocale creates the
 * preferences object that applyNightMode then reuses.
 */
package com.evderen.share.ui.postDetails

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.evderen.navigationdebugger.NavigationDebugger
import com.evderen.share.utils.AppSettings
import com.evderen.share.utils.createBundle
import com.evderen.share.utils.setContentLayout
import com.evderen.shareapp.R
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale
import javax.inject.Inject

class PostDetailsActivity : DaggerAppCompatActivity() {

    /**
     * Resolved lazily, so the lookup first runs in navigateToPostDetails, after the layout holding
     * the container exists.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.post_details_container)
    }

    private var preferences: AppSettings? = null

    @Inject
    lateinit var navigationDebugger: NavigationDebugger

    private fun applyLocale() {
        preferences = AppSettings(applicationContext)
        val string = when (preferences?.language) {
            1 -> "en" //English
            2 -> "ar" //Arabic
            else -> Locale.getDefault().language
        }

        // For language 2 the locale becomes Arabic, so layout direction turns right-to-left;
        // Locale.setDefault also changes the default locale for the whole process.
        resources.configuration.also {
            val locale = Locale(string)
            it.setLayoutDirection(locale)
            Locale.setDefault(locale)
            it.setLocale(locale)
            resources.updateConfiguration(it, resources.displayMetrics)
        }
    }

    private fun applyNightMode() {
        if (preferences == null) {
            preferences = AppSettings(applicationContext)
        }
        // Any other value, including a null preference, falls through to light mode.
        val nightMode = when (preferences?.nightMode) {
            0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyLocale()
        applyNightMode()
        // Locale and night mode are set before super.onCreate so the activity is created with
        // them; injection happens inside super.onCreate, so navigationDebugger can only be used
        // after it.
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_post_details)
        updateStatusBar()
        navigateToPostDetails()
        setupNavigationDebugger()
    }

    private fun setupNavigationDebugger() {
        val navDebugger = navigationDebugger
        navDebugger.setWithNavController(navController, this)
    }

    private fun navigateToPostDetails() {
        // May be null when the intent lacks the extra; it is passed on unchanged.
        val fileID = intent.getStringExtra("POST_ID_EXTRA_KEY")
        val fileTitle = getString(R.string.file_debug_label, fileID)
        val args = createBundle(fileTitle, "fileID" to fileID)
        navController.navigate(R.id.postDetailsFragment, args)
    }

    /**
     * This method is used to update the status bar  in runtime.
     */
    fun updateStatusBar() {
        val window = this.window
        // Below API 23 light status bar icons are not available, so the bar color itself is
        // switched instead.
        if (Build.VERSION.SDK_INT <= 22) {
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorBackground)
            }
        } else {
            // Dark status bar icons in light mode
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                // Assigning replaces any other system UI flags; in night mode nothing is set here.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
