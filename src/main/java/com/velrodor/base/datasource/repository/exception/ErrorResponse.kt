/*
 * Holds a server error body as parsed by Gson; only errorCode is required, and errors is read
 * through ErrorsAdapter.
 */
package com.velrodor.base.datasource.repository.exception

import com.google.gson.annotations.JsonAdapter
import com.velrodor.base.ui.error.ErrorsAdapter

data class ErrorResponse(
        var errorCode: Int,
        var message: String? = null,
        var variation_id: Long? = null,
        @JsonAdapter(ErrorsAdapter::class)
        var errors: List<String>? = null
)
