/*
 * Base view model that ties Rx subscriptions and forever-attached LiveData observers to the view
 * model's lifetime. The observe and delayed methods register work, and onCleared tears all of it
 * down when the framework discards the view model.
 */
package com.velrodor.base.ui.components.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bugfender.sdk.Bugfender
import com.velrodor.base.flow.lifecycle.HasCompositeDisposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class BaseViewModel : ViewModel(),
    HasCompositeDisposable {

    override val compositeDisposable = CompositeDisposable()

    private val liveDataMap = mutableMapOf<LiveData<*>, Observer<*>>()

    protected fun <T> observe(
        source: LiveData<T>,
        observer: (T) -> Unit
    ): LiveData<T> {
        val observerInLiveData = Observer<T>(observer)
        source.observeForever(observerInLiveData)
        liveDataMap[source] = observerInLiveData
        return source
    }

    fun delayed(
        duration: Long,
        action: () -> Unit
    ) {
        // Emits once after duration milliseconds and then runs action on the Android main thread.
        // A zero duration still passes through the main-thread scheduler, so action never runs
        // inline.
        compositeDisposable += Single.just(Unit)
            .delay(
                duration,
                TimeUnit.MILLISECONDS
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    action()
                }
            )
    }

    override fun onCleared() {
        // Disposing first cancels any delayed action that is still waiting, so none fires after
        // clearing.
        compositeDisposable.clear()
        removeLiveDataObservers()
        // Tags the log line with the name of the concrete subclass.
        Bugfender.i(this.javaClass.simpleName, "onCleared");
        super.onCleared()
    }

    private fun removeLiveDataObservers() = liveDataMap.forEach { (liveData, observer) ->
        @Suppress("UNCHECKED_CAST")
        liveData.removeObserver(observer as Observer<in Any?>)
    }
}
