/*
 * Request failure carrying status, message and errors; because it is an IOException, the network
 * remapping passes it through unchanged.
 */
package com.velrodor.base.datasource.repository.exception

import java.io.IOException

open class NetworkException(val code: Int?, val errorMessage: String?, var variationId: Long? = null,
                            var errors: List<String>?, cause: Throwable? = null) : IOException(errorMessage, cause)
