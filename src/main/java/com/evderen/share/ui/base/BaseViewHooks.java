/*
 * Hands a ViewModelFactory to a BaseFragment through its setter, so code outside the fragment can
 * supply the factory.
 */
package com.evderen.share.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.viewmodel.ViewModelFactory;

public final class BaseViewHooks {

    public static <T extends ViewDataBinding, N extends BaseView, V extends BaseViewModel<N>> void attachCallback(BaseFragment<T, N, V> baseFragment, ViewModelFactory factory) {
        baseFragment.setViewModelFactory(factory);
    }

}
