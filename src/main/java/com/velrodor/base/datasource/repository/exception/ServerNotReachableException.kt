/*
 * Wraps an I/O failure that happened before any HTTP response existed, so it has no status code.
 */
package com.velrodor.base.datasource.repository.exception

class ServerNotReachableException(
        message: String?,
        cause: Throwable?) : NetworkException(null, message, null, null, cause)
