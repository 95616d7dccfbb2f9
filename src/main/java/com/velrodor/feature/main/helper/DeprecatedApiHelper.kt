/*
 * Publishes a message on a shared flow whenever onErrorOccurred gets either of two response codes,
 * using the given error text or a string-resource fallback when it is null; every other code is
 * ignored.
 */
package com.velrodor.feature.main.helper

import android.content.Context
import com.velrodor.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DeprecatedApiHelper(
    private val appContext: Context
) {
    private val _deprecatedApi: MutableSharedFlow<String> = MutableSharedFlow()
    val deprecatedApi: SharedFlow<String> = _deprecatedApi.asSharedFlow()

    fun onErrorOccurred(responseCode: Int, errorMessage: String?) {
        if (responseCode == DEPRECATED_ENDPOINT_CODE || responseCode == OLD_API_CODE) {
            // With no replay or buffer, emit blocks the calling thread here until every current
            // collector takes the value, and the value is dropped if nobody is collecting.
            runBlocking {
                _deprecatedApi.emit(errorMessage ?: appContext.getString(R.string.app_is_not_supported))
            }
        }
    }

    companion object {
        private const val DEPRECATED_ENDPOINT_CODE = 450
        private const val OLD_API_CODE = 466
    }
}
