/*
 * Wraps a promotion's uuid string in its own type, nested under promotionUuid.
 */
package com.velrodor.base.datasource.model.promotion

data class PromotionUuid(
        val uuid: String
)
