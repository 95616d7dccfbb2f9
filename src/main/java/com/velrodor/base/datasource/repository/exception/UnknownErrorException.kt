/*
 * Wraps any non-I/O request failure and keeps the original throwable as its cause.
 */
package com.velrodor.base.datasource.repository.exception

class UnknownErrorException(
        message: String?,
        cause: Throwable?) : NetworkException(null, message, null, null, cause)
