package com.evderen.share.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evderen.share.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Abstract Base Dialog fragment class
 * @param T the ViewDataBinding for the dialog layout
 * @param N the callback interface implemented by this dialog
 * @param V the viewmodel class to be used for this dialog
 */
abstract class BaseDialogFragment<T : ViewDataBinding, N : BaseView, V : BaseViewModel<N>> :
  DialogFragment() {

  @set:Inject var viewModelFactory: ViewModelFactory? = null
  private lateinit var viewDataBinding: T
  private lateinit var viewModel: V

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    if (!::viewModel.isInitialized) {
      // The arguments reach the factory before get. The view model is scoped to this dialog, so
      // they apply when it is first created here.
      viewModelFactory?.putArguments(getViewModelClass(), arguments)
      viewModel = ViewModelProvider(this, viewModelFactory!!).get(getViewModelClass())
    }
    // Subclasses must implement N; this cast is unchecked.
    viewModel.callback = this as N
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Not attached to container here; the framework adds the returned root itself.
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
      // The view lifecycle stops binding updates once the dialog's view is destroyed.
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
