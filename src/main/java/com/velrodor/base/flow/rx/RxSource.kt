/*
 * These extension functions run an Rx source on the IO scheduler and mirror its outcome into a
 * MutableLiveData of FetchState. They post a progress state first, then a success state for each
 * emitted value or completion, or an error state that is also logged to Bugfender. Each call
 * subscribes at once and adds the subscription to the caller's CompositeDisposable, so disposing
 * that container cancels pending work. One overload takes a source with no input; the other passes
 * an argument to the source and to every state.
 */
package com.velrodor.base.flow.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.fetchstate.notifyError
import com.velrodor.base.datasource.fetchstate.notifyProgress
import com.velrodor.base.datasource.fetchstate.notifySuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The suppression covers the Unit-as-T cast in the Completable branch, so callers dispatching a
 * Completable should use FetchState<Unit>.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<FetchState<T>>.dispatch(
    compositeDisposable: CompositeDisposable,
    transform: RxSourceNoArg<T>,
) : LiveData<FetchState<T>>{
    // Progress is set before subscribing, so observers see a loading state even if the source
    // fails synchronously; null is passed because this overload has no input to attach.
    notifyProgress(null)
    // The when is an expression with no else branch, so every RxSourceNoArg variant must be
    // handled here to compile.
    val disposable: Disposable = when (transform){
        is RxSourceNoArg.CompletableRx -> {
            transform.source.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A Completable emits no value, so success carries Unit.
                    notifySuccess(Unit as T, null)
                },{
                    notifyError(it, null)
                    // Inside these lambdas, this is still the LiveData receiver, so the log tag is
                    // the LiveData's class name, not the caller's.
                    Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                    Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                })
        }
        is RxSourceNoArg.FlowableRx -> {
            transform.source.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Flowable and Observable call this once per item, so a stream can produce
                    // many success states. A source that completes without items leaves the state
                    // at progress.
                    notifySuccess(it, null)
                },{
                    notifyError(it, null)
                    Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                    Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                })
        }
        is RxSourceNoArg.MaybeRx -> {
            transform.source.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A Maybe that completes empty triggers neither callback, so the state stays
                    // at progress.
                    notifySuccess(it, null)
                },{
                    notifyError(it, null)
                    Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                    Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                })
        }
        is RxSourceNoArg.ObservableRx -> {
            transform.source.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    notifySuccess(it, null)
                },{
                    notifyError(it, null)
                    Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                    Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                })
        }
        is RxSourceNoArg.SingleRx -> {
            transform.source.invoke()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // No observeOn is applied, so these callbacks run on whatever thread the
                    // source emits on, which may not be the main thread.
                    notifySuccess(it, null)
                },{
                    notifyError(it, null)
                    Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                    Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                })
        }
    }
    // The caller owns this container; clearing or disposing it stops further state updates from
    // this subscription.
    compositeDisposable += disposable
    // The same instance is returned typed as read-only LiveData, so callers can expose it without
    // allowing writes.
    return this
}

/**
 * The argument given as initialData is both fed to the source and attached to every FetchState,
 * for example to mark which request a result belongs to.
 */
@Suppress("UNCHECKED_CAST")
fun <Q : Any, T : Any> MutableLiveData<FetchState<T>>.dispatch(compositeDisposable: CompositeDisposable,
                                                       transform: RxSourceWithArg<Q, T>,
                                                       initialData: Q,
) : LiveData<FetchState<T>>{
    // The state is tagged with the input before the source starts, so observers can tell which
    // request is loading.
    notifyProgress(initialData)
    val disposable: Disposable = when (transform){
        is RxSourceWithArg.CompletableRx -> {
            // subscribeBy leaves onComplete a no-op for the other variants; here only onComplete
            // produces success, again as Unit cast to T.
            transform.source.invoke(initialData)
                .subscribeOn(Schedulers.io())
                .subscribeBy (
                    onError = {
                        notifyError(it, initialData)
                        Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                        Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                    },
                    onComplete = {
                        notifySuccess(Unit as T, initialData)
                    }
                )
        }
        is RxSourceWithArg.FlowableRx -> {
            // Each Flowable item produces its own success state, all tagged with the same
            // initialData.
            transform.source.invoke(initialData)
                .subscribeOn(Schedulers.io())
                .subscribeBy (
                    onError = {
                        notifyError(it, initialData)
                        Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                        Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                    },
                    onNext = {
                        notifySuccess(it, initialData)
                    }
                )
        }
        is RxSourceWithArg.MaybeRx -> {
            // With only onSuccess set, an empty Maybe completes silently and the state stays at
            // progress.
            transform.source.invoke(initialData)
                .subscribeOn(Schedulers.io())
                .subscribeBy (
                    onError = {
                        notifyError(it, initialData)
                        Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                        Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                    },
                    onSuccess = {
                        notifySuccess(it, initialData)
                    }
                )
        }
        is RxSourceWithArg.ObservableRx -> {
            transform.source.invoke(initialData)
                .subscribeOn(Schedulers.io())
                .subscribeBy (
                    onError = {
                        notifyError(it, initialData)
                        Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                        Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                    },
                    onNext = {
                        notifySuccess(it, initialData)
                    }
                )
        }
        is RxSourceWithArg.SingleRx -> {
            transform.source.invoke(initialData)
                .subscribeOn(Schedulers.io())
                .subscribeBy (
                    onError = {
                        notifyError(it, initialData)
                        Bugfender.w(this.javaClass.simpleName, "Provider dispatch error")
                        Bugfender.w(this.javaClass.simpleName, it.stackTraceToString())
                    },
                    onSuccess = {
                        notifySuccess(it, initialData)
                    }
                )
        }
    }
    // The disposable joins the caller's container, as in the no-argument overload.
    compositeDisposable += disposable
    return this
}
