/*
 * Base for data-bound fragments. onCreate injects the fragment and gets an activity-scoped view
 * model of the subclass's class, onCreateView inflates the layout binding, and onViewCreated hands
 * the view model to that binding. Subclasses supply the layout id, the view model class and the
 * navigator. The Android lifecycle runs onCreate before onViewCreated, so the view model exists by
 * the time the binding needs it.
 */
package com.evderen.share.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.evderen.share.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseFragment<T : ViewDataBinding, N : BaseView, V : BaseViewModel<N>> : Fragment() {

    /**
     * Filled by setter injection during onCreate and null until then; the view model lookup
     * force-unwraps it, so injection must succeed first.
     */
    @set:Inject
    var viewModelFactory: ViewModelFactory? = null

    protected lateinit var viewDataBinding: T
        private set

    protected lateinit var viewModel: V

    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * @return binding variable id that receives the view model
     */
    protected val bindingVariable: Int
        get() = 4

    /**
     * @return layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Override this to set your class
     *
     * @return View model class
     */
    abstract fun getViewModelClass(): Class<V>

    abstract fun getNavigator(): N

    /**
     * Null until onCreateView has run, for callers that may run before the view exists; binding
     * throws in that case instead.
     */
    protected val bindingOrNull: T?
        get() = if (this::viewDataBinding.isInitialized) viewDataBinding else null

    protected val binding: T
        get() = viewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that viewModelFactory is set before the view
        // model lookup below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        if (!this::viewModel.isInitialized) {
            // Arguments go into the factory before get so they are there if the provider has to
            // create a new instance; the provider is scoped to the activity, so fragments of one
            // activity that ask for the same class share one instance.
            viewModelFactory?.putArguments(getViewModelClass(), arguments)
            viewModel = ViewModelProvider(requireActivity(), viewModelFactory!!).get(getViewModelClass())
        }
        // Set on every onCreate because the view model holds the navigator only weakly and may
        // outlive an earlier fragment instance.
        viewModel.callback = getNavigator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return viewDataBinding.root
    }

    /**
     * The view might not exist anymore, so a failure while showing the snackbar is ignored
     */
    fun showSnackbar(@StringRes message: Int) {
        try {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (disposable != null) {
            val d = disposable
            disposable = null
            d!!.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // With viewLifecycleOwner, LiveData-backed bindings stop observing when the view is
        // destroyed; executePendingBindings applies the values at once rather than on the next
        // frame.
        viewDataBinding.setVariable(bindingVariable, viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.executePendingBindings()
    }
}
