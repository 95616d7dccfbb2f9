/*
 * Describes one recipe ingredient from JSON and may nest a NetworkRecipeDetailsIngredientCategory;
 * only the timestamp keys need @SerializedName renaming.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.google.gson.annotations.SerializedName

/**
 * amount is held as text, not a number.
 */
data class NetworkRecipeDetailsIngredient(
    val id: Int,
    val type: String,
    val name: String,
    val heading: String?,
    val amount: String,
    val unit: String?,
    val notes: String?,
    val link: String?,
    val category: NetworkRecipeDetailsIngredientCategory?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
