/*
 * Base for source LiveData whose RxSourceNoArg needs no input. Every refresh wraps the same source
 * in a new NoInputSource for proceed.
 */
package com.velrodor.base.flow.livedata

import com.velrodor.base.flow.rx.RxSourceNoArg

abstract class NoInputSourceLiveData<T, T2, R: NoInputSourceLiveData<T, T2, R>>
    (
        private val isSingleLiveEvent: Boolean,
        private val source: RxSourceNoArg<T>
): SourceLiveData<T, T2, NoInputSourceLiveData.NoInputSource<T>, R>() {

    override fun isSingleLiveEvent() = isSingleLiveEvent
    override fun createSource(): NoInputSource<T> = NoInputSource(source)

    class NoInputSource<T2>(val source: RxSourceNoArg<T2>): Source<T2>
}
