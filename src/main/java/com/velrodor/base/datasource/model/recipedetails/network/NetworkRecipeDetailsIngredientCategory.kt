/*
 * Gson-decoded category that an ingredient may point to, carrying a numeric position alongside its
 * name and status.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.google.gson.annotations.SerializedName

data class NetworkRecipeDetailsIngredientCategory(
    val id: Int,
    val name: String,
    val position: Int,
    val slug: String?,
    val status: Boolean,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
