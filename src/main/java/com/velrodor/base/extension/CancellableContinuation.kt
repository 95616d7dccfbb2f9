/*
 * Guards for resuming a CancellableContinuation from callback APIs. Both variants check isActive
 * first and drop the value or exception once the continuation has completed or been cancelled.
 */
package com.velrodor.base.extension

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes only while the coroutine still waits, so a late or repeated callback (billing client
 * listeners may answer more than once) does not throw IllegalStateException.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

/**
 * The same guard for failures: an error reported after a resume or a cancellation is dropped.
 */
fun <T> CancellableContinuation<T>.resumeWithExceptionIfActive(exception: Throwable) {
    if (isActive) resumeWithException(exception)
}
