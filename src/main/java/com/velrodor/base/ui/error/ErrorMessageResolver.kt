/*
 * Turns a Throwable into a user-facing RString. Text supplied by a NetworkException takes
 * priority: the first entry of errors, otherwise errorMessage, wrapped as plain text. When there
 * is none, the exception type picks a string resource, and any other NetworkException falls back
 * to a message chosen by its HTTP code.
 */
package com.velrodor.base.ui.error

import com.velrodor.R
import com.velrodor.base.datasource.network.http.HttpCodeMessage
import com.velrodor.base.datasource.repository.exception.ConnectivityException
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.datasource.repository.exception.ServerNotReachableException
import com.velrodor.base.datasource.repository.exception.UnknownErrorException
import com.velrodor.base.string.PlainRString
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes
import javax.net.ssl.SSLHandshakeException

object ErrorMessageResolver {

    fun resolve(cause: Throwable): RString =
        getErrorMessage(cause)?.let { PlainRString(it) }
            ?: resolveMessage(cause)

    private fun getErrorMessage(cause: Throwable): String? {
        return if (cause is NetworkException) {
            // If errors is null or empty, errorMessage is used; if that is null too,
            // resolveMessage decides.
            cause.errors?.firstOrNull() ?: cause.errorMessage
        } else {
            null
        }
    }

    /**
     * The specific subtypes are checked before the HTTP-code fallback. An SSLHandshakeException
     * gets its own resource, and anything else that is not a NetworkException gets
     * unexpected_error.
     */
    private fun resolveMessage(cause: Throwable): RString {
        return when (cause) {
            is NetworkException -> when (cause) {
                is UnknownErrorException -> R.string.unexpected_error.toStrRes()
                is ServerNotReachableException -> R.string.server_not_responding.toStrRes()
                is ConnectivityException -> R.string.connection_error.toStrRes()
                else -> HttpCodeMessage.getMessage(cause.code)
            }
            is SSLHandshakeException -> R.string.ssl_configuration_error.toStrRes()
            else -> R.string.unexpected_error.toStrRes()
        }
    }
}
