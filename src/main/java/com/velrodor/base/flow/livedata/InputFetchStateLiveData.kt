/*
 * FetchState LiveData for an input-taking source that passes each refresh to dispatch. The
 * CompositeDisposable comes from the supplied provider. Once retryOnResume is set, every ON_RESUME
 * of an observing owner refreshes again while the held value is a FetchState.Error.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.flow.rx.RxSourceWithArg
import com.velrodor.base.flow.rx.dispatch

import io.reactivex.disposables.CompositeDisposable

class InputFetchStateLiveData<T : Any, I : Any>(
    private val compositeDisposable: () -> CompositeDisposable,
    initialValue: I?,
    isSingleLiveEvent: Boolean,
    source: RxSourceWithArg<I, T>
) : InputSourceLiveData<T, FetchState<T>, I, InputFetchStateLiveData<T, I>>(initialValue, isSingleLiveEvent, source),
    LifecycleObserver {

    /**
     * Off until retryOnResume sets it, and nothing clears it afterwards.
     */
    private var _refreshIfError: Boolean = false

    override fun proceed(source: InputSource<I, T>): InputFetchStateLiveData<T, I> {
        // The provider is called on every dispatch, so each fetch uses whatever
        // CompositeDisposable it returns at that moment.
        dispatch(compositeDisposable(), source.source, source.input)
        return this
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in FetchState<T>>) {
        // Registering on the owner's lifecycle is what lets ON_RESUME reach refreshIfError.
        owner.lifecycle.addObserver(this)
        super.observe(owner, observer)
    }

    fun retryOnResume(): InputFetchStateLiveData<T, I> {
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
