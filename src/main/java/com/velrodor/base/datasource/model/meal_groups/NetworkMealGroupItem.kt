/*
 * Describes one meal reference inside a meal group, with an optional serving multiplier, portion
 * size, unit and variant id.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.google.gson.annotations.SerializedName

data class NetworkMealGroupItem(
    @SerializedName("meal_id") val mealId: Long,
    @SerializedName("number_of_servings_multiplier") val numberOfServingsMultiplier: Float?,
    @SerializedName("portion_size") val portionSize: Float?,
    val unit: String?,
    @SerializedName("meal_variant_id") val variantId: Long?,
)
