/*
 * Hands a ViewModelFactory to a BaseBottomSheetFragment through its setter, so code outside the
 * sheet fragment can supply the factory.
 */
package com.evderen.share.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.share.viewmodel.ViewModelFactory;

public final class BaseFragmentHooks {

    public static <T extends ViewDataBinding, N extends BaseView, V extends BaseViewModel<N>> void attachListener(BaseBottomSheetFragment<T, N, V> baseBottomSheetFragment, ViewModelFactory factory) {
        baseBottomSheetFragment.setViewModelFactory(factory);
    }


}
