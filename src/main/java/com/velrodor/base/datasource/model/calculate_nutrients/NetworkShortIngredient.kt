/*
 * Compact ingredient sent in a nutrient-calculation request; id is sent as meal_id and portionSize
 * as portion_size.
 */
package com.velrodor.base.datasource.model.calculate_nutrients

import com.google.gson.annotations.SerializedName

data class NetworkShortIngredient(
    @SerializedName("meal_id") val id: Long,
    val name: String,
    @SerializedName("portion_size") val portionSize: Float,
    val unit: String,
    val note: String?
)
