/*
 * Gson model of one ingredient from the network; @SerializedName maps snake_case JSON keys such as
 * display_name, meal_id and is_optional onto the camelCase properties.
 */
package com.velrodor.base.datasource.model.ingredient

import com.google.gson.annotations.SerializedName

data class NetworkIngredientData(
    val category: NetworkIngredientCategory?,
    @SerializedName("display_name")
    val displayName: String?,
    val id: Long,
    val name: String,
    val nutri: Nutri,
    val scaling: Scaling,
    val type: String?,
    @SerializedName("meal_id")
    val mealId: Long,
    val image: String?,
    val scalable: Boolean?,
    @SerializedName("is_optional")
    val isOptional: Boolean?,
    @SerializedName("blurhash")
    val blurHash: String?,
)
