/*
 * Holds a recipe's category as Gson decodes it from JSON, with snake_case keys mapped onto
 * camelCase properties through @SerializedName.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipe.NetworkRecipeHeading

/**
 * Timestamps stay as unparsed strings.
 */
data class NetworkRecipeDetailsCategory(
    val id: Int,
    val heading: NetworkRecipeHeading?,
    val name: String,
    @SerializedName("display_name") val displayName: String,
    val status: Boolean,
    val slug: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
