/*
 * Gson maps the id, title and type keys here, and RecipeDetailsArgs reads only id and type.
 */
package com.velrodor.feature.recipedetails.parent.model

import com.google.gson.annotations.SerializedName

data class RecipeDetailsFromHtmlSpan(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String
)
