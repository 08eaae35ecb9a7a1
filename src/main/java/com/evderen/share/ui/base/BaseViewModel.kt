/*
 * Base for view models that run repository requests with RxJava. subscribeResource runs a request
 * on the IO scheduler, delivers results on the main thread and registers the subscription, and
 * onCleared disposes every registered subscription when the view model is cleared. The view
 * callback is held through a weak reference, so it does not keep a view alive.
 */
package com.evderen.share.ui.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.evderen.share.injection.ShareRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlin.reflect.KFunction

abstract class BaseViewModel<N : BaseView>
/**
 * Constructor
 *
 * @param dataManager any dataManager
 */
(val dataManager: ShareRepository) : ViewModel() {
    // Weak reference to the view callback
    private var callbackRef: WeakReference<N>? = null

    protected val compositeDisposable = CompositeDisposable()

    val isLoading = ObservableBoolean(false)

    /**
     * Returns null when no callback was set or when the referenced object has been garbage
     * collected.
     */
    var callback: N?
        get() = if (callbackRef != null) callbackRef!!.get() else null
        set(callback) {
            this.callbackRef = WeakReference(callback)
        }


    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    protected fun <T> subscribeResource(request: Observable<T>, onSuccess: KFunction<Unit>, onError: KFunction<Unit>?) {
        var disposable: Disposable
        val scheduled = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable = if(onError!=null) {
            // The casts work for function references such as ::onError, which implement both
            // KFunction and the function types; without onError, a failed request goes to RxJava's
            // global error handler.
            scheduled.subscribe(onSuccess as (T) -> Unit, onError as (Throwable) -> Unit)
        } else scheduled.subscribe(onSuccess as (T) -> Unit)

        addDisposable(disposable)
    }

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
