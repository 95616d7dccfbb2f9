/*
 * Wraps the promotion question payload under a single data field.
 */
package com.velrodor.base.datasource.model.promotion

data class NetworkPromotionRandomQuestionResponse(
        val data: NetworkPromotionRandomQuestionData
)
