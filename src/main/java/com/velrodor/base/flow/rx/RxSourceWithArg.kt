/*
 * Holds a factory that builds one RxJava source type from an input of type I; the sealed
 * subclasses mirror the no-argument set, so matching on the subclass tells which stream kind
 * calling source with an input yields.
 */
package com.velrodor.base.flow.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Wraps a factory that creates one of the RxJava source types from an argument of type [I].
 */
public sealed class RxSourceWithArg<I, T> {
    /**
     * Each subclass narrows this Any result to its own RxJava type.
     */
    public abstract val source: (I) -> Any

    public data class CompletableRx<I, T>(
        public override val source: (I) -> Completable
    ) : RxSourceWithArg<I, T>()

    public data class SingleRx<I, T>(
        public override val source: (I) -> Single<T>
    ) : RxSourceWithArg<I, T>()

    public data class FlowableRx<I, T>(
        public override val source: (I) -> Flowable<T>
    ) : RxSourceWithArg<I, T>()

    public data class MaybeRx<I, T>(
        public override val source: (I) -> Maybe<T>
    ) : RxSourceWithArg<I, T>()

    public data class ObservableRx<I, T>(
        public override val source: (I) -> Observable<T>
    ) : RxSourceWithArg<I, T>()
}
