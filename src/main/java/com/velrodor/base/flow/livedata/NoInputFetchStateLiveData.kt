/*
 * FetchState LiveData for a source without input, with each refresh handed to dispatch. The
 * CompositeDisposable comes from the supplied provider. After retryOnResume, every ON_RESUME of an
 * observing owner refreshes again while the held value is a FetchState.Error.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.flow.rx.RxSourceNoArg
import com.velrodor.base.flow.rx.dispatch

import io.reactivex.disposables.CompositeDisposable

class NoInputFetchStateLiveData<T>(
    private val compositeDisposable: () -> CompositeDisposable,
    private val isSingleLiveEvent: Boolean,
    source: RxSourceNoArg<T>
) : NoInputSourceLiveData<T, FetchState<T>, NoInputFetchStateLiveData<T>>(isSingleLiveEvent, source),
    LifecycleObserver {

    /**
     * Set only by retryOnResume and never reset.
     */
    private var _refreshIfError: Boolean = false

    override fun isSingleLiveEvent(): Boolean = isSingleLiveEvent

    override fun proceed(source: NoInputSource<T>): NoInputFetchStateLiveData<T> {
        // Only the source goes to dispatch, because there is no input to pass.
        dispatch(compositeDisposable(), source.source)
        return this
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in FetchState<T>>) {
        // Adding this as a lifecycle observer lets ON_RESUME reach refreshIfError.
        owner.lifecycle.addObserver(this)
        super.observe(owner, observer)
    }

    fun retryOnResume(): NoInputFetchStateLiveData<T> {
        _refreshIfError = true
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun refreshIfError() {
        if (_refreshIfError && value is FetchState.Error) {
            refresh()
        }
    }
}
