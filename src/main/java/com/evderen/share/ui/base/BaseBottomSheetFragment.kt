/*
 * Provides a base for bottom sheets that use data binding, following the same flow as the activity
 * base. The view model is scoped to the host activity, so the activity and other fragments that
 * ask for the same class share one instance. onCreate passes the fragment arguments to the
 * factory, gets the view model and makes this sheet its callback. onCreateView then inflates the
 * binding, and onViewCreated binds the view model into it.
 */
package com.evderen.share.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evderen.share.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Abstract base bottom sheet fragment class
 * @param T the ViewDataBinding for the dialog layout
 * @param N the callback interface implemented by this dialog
 * @param V the viewmodel class to be used for this dialog
 */
abstract class BaseBottomSheetFragment<T : ViewDataBinding, N : BaseView, V : BaseViewModel<N>> :
  BottomSheetDialogFragment() {

  /**
   * The setter is assigned by AndroidSupportInjection.inject at the start of onCreate.
   */
  @set:Inject var viewModelFactory: ViewModelFactory? = null
  private lateinit var viewDataBinding: T
  private lateinit var viewModel: V

  protected fun requireViewDataBinding() = viewDataBinding

  protected fun requireViewModel() = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    if (!::viewModel.isInitialized) {
      // The factory runs only when the activity has no view model of this class yet. If one
      // already exists, these arguments are not used.
      viewModelFactory?.putArguments(getViewModelClass(), arguments)
      viewModel = ViewModelProvider(requireActivity(), viewModelFactory!!).get(getViewModelClass())
    }
    // This cast relies on the subclass implementing N.
    viewModel.callback = this as N
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // The view is not attached to the container here; the dialog attaches the returned root
    // itself.
    viewDataBinding =
      DataBindingUtil.inflate(
        inflater,
        getLayoutId(),
        container,
        false,
      )
    return viewDataBinding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    viewDataBinding.apply {
      setVariable(getViewModelVariableId(), viewModel)
      // Using viewLifecycleOwner stops the binding's observers when the view is destroyed, even if
      // the fragment itself lives on.
      lifecycleOwner = viewLifecycleOwner
      executePendingBindings()
    }
  }

  // data-binding variable id of the view model
  protected open fun getViewModelVariableId() = 4

  @LayoutRes abstract fun getLayoutId(): Int

  abstract fun getViewModelClass(): Class<V>

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
