/*
 * Passes a Dagger DispatchingAndroidInjector to a BaseDaggerFragment through its setter, so code
 * outside the fragment can supply the child fragment injector.
 */
package com.evderen.share.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.android.DispatchingAndroidInjector;

public final class BaseInjectorHooks {

    public static <T extends ViewDataBinding, N extends BaseView, V extends BaseViewModel<N>> void attachInjector(BaseDaggerFragment<T, N, V> baseDaggerFragment, DispatchingAndroidInjector<Object> childFragmentInjector) {
        baseDaggerFragment.setFragmentDispatchingAndroidInjector(childFragmentInjector);
    }

}
