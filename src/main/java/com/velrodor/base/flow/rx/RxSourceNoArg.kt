/*
 * Holds a no-argument factory for one RxJava source type, with one sealed subclass per type, so
 * callers can match on the subclass to learn the stream kind and then invoke source to build it.
 */
package com.velrodor.base.flow.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Wraps a factory that creates one of the RxJava source types without an argument.
 */
public sealed class RxSourceNoArg<T> {
    /**
     * Typed as returning Any here; each subclass narrows it to its own RxJava type.
     */
    public abstract val source: () -> Any

    public data class CompletableRx<T>(
        public override val source: () -> Completable
    ) : RxSourceNoArg<T>()

    public data class SingleRx<T>(
        public override val source: () -> Single<T>
    ) : RxSourceNoArg<T>()

    public data class FlowableRx<T>(
        public override val source: () -> Flowable<T>
    ) : RxSourceNoArg<T>()

    public data class MaybeRx<T>(
        public override val source: () -> Maybe<T>
    ) : RxSourceNoArg<T>()

    public data class ObservableRx<T>(
        public override val source: () -> Observable<T>
    ) : RxSourceNoArg<T>()
}
