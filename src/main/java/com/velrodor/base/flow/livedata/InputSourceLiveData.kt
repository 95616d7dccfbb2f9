/*
 * Base for source LiveData whose fetch needs an input. createSource pairs the stored input with
 * the RxSourceWithArg, and refresh(input) swaps that input before refreshing.
 */
package com.velrodor.base.flow.livedata

import com.velrodor.base.flow.rx.RxSourceWithArg

abstract class InputSourceLiveData<T, T2, I : Any, R : InputSourceLiveData<T, T2, I, R>>(
    initialInput: I?,
    private val isSingleLiveEvent: Boolean,
    private val source: RxSourceWithArg<I, T>
) : SourceLiveData<T, T2, InputSourceLiveData.InputSource<I, T>, R>() {

    /**
     * Starts as initialInput. While it is null, createSource throws, so refresh(input) must come
     * first when no initial input was given.
     */
    private var _input: I? = initialInput

    override fun isSingleLiveEvent() = isSingleLiveEvent

    fun refresh(input: I) {
        _input = input
        refresh()
    }

    override fun createSource(): InputSource<I, T> =
        InputSource(source, _input ?: throw RuntimeException("Before refreshing, you need to set input data! If there is no input, use NoInputSourceLiveData instead."))

    class InputSource<I2 : Any, T2>(
        val source: RxSourceWithArg<I2, T2>,
        val input: I2
    ) : Source<T2>
}
