/*
 * States of one fetch: in progress, succeeded with a typed result, or failed with a Throwable,
 * each also carrying untyped initialData.
 */
package com.velrodor.base.datasource.fetchstate

sealed class FetchState<T> {

    class Progress<T>(
        val initialData: Any?
    ) : FetchState<T>()

    class Success<T>(
        val result: T,
        val initialData: Any?
    ) : FetchState<T>()

    class Error<T>(
        val cause: Throwable,
        val initialData: Any?,
    ) : FetchState<T>()
}
