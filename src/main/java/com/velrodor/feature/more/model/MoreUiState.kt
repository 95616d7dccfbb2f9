/*
 * Holds the more screen's render state; the defaults mean no progress view and no error message.
 */
package com.velrodor.feature.more.model

import com.velrodor.base.string.RString

data class MoreUiState(
    val isProgressViewVisible: Boolean = false,
    val errorMessage: RString? = null,
)
