/*
 * Hands a ViewModelFactory to a BaseActivity through its setter, so code outside the activity can
 * supply the factory.
 */
package com.evderen.share.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.viewmodel.ViewModelFactory;

public final class BaseActivityHooks {

    public static <T extends ViewDataBinding, N extends BaseView, V extends BaseViewModel<N>> void attachArguments(BaseActivity<T, N, V> baseActivity, ViewModelFactory factory) {
        baseActivity.setViewModelFactory(factory);
    }

}
