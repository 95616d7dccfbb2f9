/*
 * Holds one ingredient from a nutrient-calculation response, read from JSON by Gson, with
 * snake_case keys bound through SerializedName.
 */
package com.velrodor.base.datasource.model.calculate_nutrients

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling

/**
 * Every field except id is nullable, so callers must handle a missing name, amount, nutrients or
 * image.
 */
data class NetworkCalculateNutrientsIngredient(
    val id: Long,
    val name: String?,
    @SerializedName("serving_size") val servingSize: String?,
    val amount: Float?,
    val unit: String?,
    @SerializedName("nutri") val nutrients: Nutri?,
    val image: String?,
    val note: String?,
    val source: String?,
    val editable: Boolean?,
    val scalable: Boolean?,
    val scaling: Scaling?,
    @SerializedName("blurhash") val blurHash: String?,
)
