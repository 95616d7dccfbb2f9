/*
 * Builds fetch-state LiveData objects from functions that return Rx types. Each public method
 * wraps the caller's function in the matching RxSourceNoArg or RxSourceWithArg variant and passes
 * it to one of the two private source overloads. The no-argument overload creates
 * NoInputFetchStateLiveData, and the with-argument overload creates InputFetchStateLiveData. Each
 * created LiveData receives a bound reference to the owner's compositeDisposable property rather
 * than its current value, together with the isSingleLiveEvent flag and, for input variants, an
 * optional initial input.
 */
package com.velrodor.base.flow.rx

import com.velrodor.base.flow.lifecycle.HasCompositeDisposable
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The owner passed in supplies the composite disposable that every LiveData created here refers
 * to.
 */
class RxSources(private val hasCompositeDisposable: HasCompositeDisposable) {

    private fun <T> source(
        arg: RxSourceNoArg<T>,
        isSingleLiveEvent: Boolean
    ) = NoInputFetchStateLiveData(hasCompositeDisposable::compositeDisposable, isSingleLiveEvent, arg)

    private fun <T : Any, I : Any> source(
        initialValue: I? = null,
        arg: RxSourceWithArg<I, T>,
        isSingleLiveEvent: Boolean
    ) = InputFetchStateLiveData(hasCompositeDisposable::compositeDisposable, initialValue, isSingleLiveEvent, arg)

    /**
     * Same as single, except that isSingleLiveEvent is fixed to true.
     */
    fun <T : Any> singleSingleEvent(
        function: () -> Single<T>
    ) = source(RxSourceNoArg.SingleRx(function), true)

    /**
     * The with-argument counterpart of singleSingleEvent, also fixed to single-event delivery.
     */
    fun <T : Any, I : Any> singleSingleEventWithArg(
        initialValue: I? = null,
        function: (I) -> Single<T>
    ) = source(initialValue, RxSourceWithArg.SingleRx(function), true)

    fun <T : Any> single(
        function: () -> Single<T>
    ) = source(RxSourceNoArg.SingleRx(function), false)

    fun <T : Any> flowable(
        isSingleLiveEvent: Boolean = false,
        function: () -> Flowable<T>
    ) = source(RxSourceNoArg.FlowableRx(function), isSingleLiveEvent)

    fun <T : Any> observable(
        isSingleLiveEvent: Boolean = false,
        function: () -> Observable<T>
    ) = source(RxSourceNoArg.ObservableRx(function), isSingleLiveEvent)

    /**
     * Here function comes before isSingleLiveEvent, so a trailing lambda cannot supply it and
     * callers pass function inside the parentheses.
     */
    fun <T : Any> maybe(
        function: () -> Maybe<T>,
        isSingleLiveEvent: Boolean = false
    ) = source(RxSourceNoArg.MaybeRx(function), isSingleLiveEvent)

    /**
     * T does not appear in Completable, so the caller must state it explicitly; it only types the
     * resulting LiveData.
     */
    fun <T : Any> completable(
        function: () -> Completable,
        isSingleLiveEvent: Boolean = false
    ) = source(RxSourceNoArg.CompletableRx<T>(function), isSingleLiveEvent)

    fun <T : Any, I : Any> singleWithArg(
        initialValue: I? = null,
        function: (I) -> Single<T>
    ) = source(initialValue, RxSourceWithArg.SingleRx(function), false)

    fun <T : Any, I : Any> flowableWithArg(
        initialValue: I? = null,
        isSingleLiveEvent: Boolean = false,
        function: (I) -> Flowable<T>
    ) = source(initialValue, RxSourceWithArg.FlowableRx(function), isSingleLiveEvent)

    fun <T : Any, I : Any> observableWithArg(
        initialValue: I? = null,
        isSingleLiveEvent: Boolean = false,
        function: (I) -> Observable<T>
    ) = source(initialValue, RxSourceWithArg.ObservableRx(function), isSingleLiveEvent)

    fun <T : Any, I : Any> maybeWithArg(
        initialValue: I? = null,
        function: (I) -> Maybe<T>,
        isSingleLiveEvent: Boolean = false
    ) = source(initialValue, RxSourceWithArg.MaybeRx(function), isSingleLiveEvent)

    fun <T : Any, I : Any> completableWithArg(
        initialValue: I? = null,
        function: (I) -> Completable,
        isSingleLiveEvent: Boolean = false
    ) = source(initialValue, RxSourceWithArg.CompletableRx<I, T>(function), isSingleLiveEvent)

}
