/*
 * Screen state whose defaults mean no progress indicator, no error message and no input error.
 */
package com.velrodor.feature.add_review.model

import com.velrodor.base.string.RString

data class AddReviewUiState(
    val progressViewIsVisible: Boolean = false,
    val error: RString? = null,
    val inputError: Boolean = false,
)
