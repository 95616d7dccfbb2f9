/*
 * Pairs a PromotionUuid with one Question; it fills the response's data field.
 */
package com.velrodor.base.datasource.model.promotion

data class NetworkPromotionRandomQuestionData(
        val promotionUuid: PromotionUuid,
        val question: Question
)
