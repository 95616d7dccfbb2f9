/*
 * Ingredient record read from JSON by Gson; @SerializedName maps snake_case keys such as
 * available_units and is_optional onto the Kotlin property names.
 */
package com.velrodor.base.datasource.model.ingredient

import com.google.gson.annotations.SerializedName

data class NetworkIngredient(
    val id: Long,
    val type: String,
    val name: String?,
    val category: NetworkIngredientCategory?,
    val amount: Float?,
    @SerializedName("available_units")
    val units: List<String>?,
    val scalable: Boolean?,
    @SerializedName("is_optional")
    val isOptional: Boolean?,
    @SerializedName("blurhash")
    val blurHash: String?
)
