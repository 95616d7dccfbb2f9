/*
 * Gson-mapped error payload holding the response's nullable variation_id.
 */
package com.velrodor.feature.customize_meal.recipe.model

import com.google.gson.annotations.SerializedName

data class CustomizeMealResponseError(
    @SerializedName("variation_id")
    val variationId: Long?
)
