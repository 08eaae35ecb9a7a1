/*
 * Extends BaseActivity with HasAndroidInjector support. Dagger fills the dispatching injector
 * field, and androidInjector returns that injector so that children of this host can be injected
 * through it.
 */
package com.evderen.share.ui.base

import androidx.databinding.ViewDataBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseDaggerFragment<T : ViewDataBinding, N : BaseView, V : BaseViewModel<N>> : BaseActivity<T, N, V>(), HasAndroidInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentDispatchingAndroidInjector
    }
}
