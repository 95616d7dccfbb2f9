/*
 * Pairs an answer's text with the question uuid, which Gson maps to the question_uuid JSON key.
 */
package com.velrodor.base.datasource.model.promotion

import com.google.gson.annotations.SerializedName

data class NetworkPromotionQuestionAnswer(
        val answer: String,
        @SerializedName("question_uuid")
        val questionUuid: String)
