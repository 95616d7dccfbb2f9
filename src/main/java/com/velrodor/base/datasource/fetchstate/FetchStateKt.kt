/*
 * Helpers that post FetchState values into a MutableLiveData and read back the current result, but
 * only while the held state is a Success.
 */
package com.velrodor.base.datasource.fetchstate

import androidx.lifecycle.MutableLiveData

/**
 * postValue hands the value to the main thread to be set later, so reading value right after any
 * of these calls can still show the previous state.
 */
fun <T> MutableLiveData<FetchState<T>>.notifyProgress(initialData: Any?) {
    postValue(FetchState.Progress(initialData))
}

fun <T> MutableLiveData<FetchState<T>>.notifySuccess(result: T,initialData: Any?) {
    postValue(FetchState.Success(result, initialData))
}

fun <T> MutableLiveData<FetchState<T>>.notifyError(error: Throwable, initialData: Any?) {
    postValue(FetchState.Error(error, initialData))
}

/**
 * Returns null both when the state is not Success and when the successful result itself is null.
 */
fun <T> MutableLiveData<FetchState<T>>.getSuccessResult(): T? {
    return (value as? FetchState.Success<T>)?.result
}

fun <T> MutableLiveData<FetchState<T>>.ifSuccess(ifSuccess: (result: T) -> Unit) {
    (value as? FetchState.Success<T>)?.result?.let { ifSuccess(it) }
}

/**
 * Property form of getSuccessResult.
 */
val <T> MutableLiveData<FetchState<T>>.successResult: T?
    @JvmName("successResult") get() = getSuccessResult()
