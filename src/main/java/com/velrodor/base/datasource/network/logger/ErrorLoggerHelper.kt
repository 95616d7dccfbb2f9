/*
 * Stores one message line and returns its second and third space-separated words as a pair.
 */
package com.velrodor.base.datasource.network.logger

import kotlin.text.split

class ErrorLoggerHelper {

    private var _error: String? = null

    fun getErrorCodeAndUrl() =
        _error?.split(" ")?.let {
            Pair(it[1], it[2])
        } ?: Pair("", "")

    fun setErrorMessage(message: String) {
        _error = message
    }
}
