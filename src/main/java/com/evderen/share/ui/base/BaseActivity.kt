/*
 * Provides a base for activities built with data binding. onCreate first injects dependencies,
 * then applies the stored language to the resources and only then calls super.onCreate, so the
 * whole screen uses that language. After that it gets the view model from the injected factory,
 * gives it the navigator from getNavigator, inflates the getLayoutId layout and binds the view
 * model into it. The field settings is shared by applyLocale and applyNightMode. onCreate never
 * calls applyNightMode, so a subclass must call it when it wants the theme applied.
 */
package com.evderen.share.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.evderen.share.helpers.AppPreferences
import com.evderen.share.viewmodel.ViewModelFactory
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

abstract class BaseActivity<T : ViewDataBinding, N : BaseView, V : BaseViewModel<N>> :
    AppCompatActivity() {
    /**
     * applyLocale always replaces this with a new instance, while applyNightMode creates one only
     * when it is still null.
     */
    private var settings :AppPreferences?=null

    /**
     * The annotation goes on the setter so that AndroidInjection.inject can assign the field. The
     * field must be non-null by the time onCreate builds the provider, or the !! throws.
     */
    @set:Inject
    var viewModelFactory: ViewModelFactory? = null

    private lateinit var viewDataBinding: T
    private lateinit var viewModel: V

    protected fun requireViewModel() = viewModel
    protected fun requireViewDataBinding() = viewDataBinding

    /**
     * Turns the stored choice into a language code and applies it. For example, a stored 2 gives
     * "ar", which also makes the layout direction right-to-left. The locale also becomes the JVM
     * default.
     */
    protected fun applyLocale() {
        settings = AppPreferences(applicationContext)
        // 1 = English, 2 = Arabic, anything else follows the system language
        val lang = when(settings?.getAppLanguage()){
            1->"en"
            2->"ar"
            else-> Locale.getDefault().language
        }
        val config = resources.configuration
        val sysLocale = Locale(lang)
        config.setLayoutDirection(sysLocale)
        Locale.setDefault(sysLocale)
        config.setLocale(sysLocale)
        // Rewrites this activity's resources in place, so strings and layouts loaded after this
        // call use the new locale.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Sets the night mode for the whole process through AppCompatDelegate. For example, a stored 1
     * forces dark, and any value other than 0 or 1 forces light.
     */
    protected fun applyNightMode() {
        if (settings == null){
            settings = AppPreferences(applicationContext)
        }

        // 0 = follow the system, 1 = dark, anything else = light
        when (settings?.getAppTheme()) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before the factory is used below, and the locale must be set before
        // super.onCreate and setContentView inflate any views.
        AndroidInjection.inject(this)
        applyLocale()
        super.onCreate(savedInstanceState)
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
        }
        // The callback is assigned again on every create, so the view model always points at the
        // current activity instance.
        viewModel.callback = getNavigator()
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewDataBinding.apply {
            // With a lifecycle owner set, LiveData read in layout expressions updates the views
            // while the activity is active.
            lifecycleOwner = this@BaseActivity
            setVariable(getViewModelVariableId(), viewModel)
            // Pushes the initial values into the views now instead of on the next frame.
            executePendingBindings()
        }
    }

    // data-binding variable id of the view model
    private fun getViewModelVariableId() = 4

    abstract fun getViewModelClass(): Class<V>

    abstract fun getLayoutId(): Int

    abstract fun getNavigator(): N
}
