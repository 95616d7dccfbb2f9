/*
 * Signals that there is no connectivity, with a fixed message and no status code.
 */
package com.velrodor.base.datasource.repository.exception

class ConnectivityException : NetworkException(null, "No internet connection", null, null)
