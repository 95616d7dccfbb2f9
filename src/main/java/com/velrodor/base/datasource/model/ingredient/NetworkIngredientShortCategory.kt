/*
 * Brief category entry; the JSON key cover_image maps to coverImage, which may be null.
 */
package com.velrodor.base.datasource.model.ingredient

import com.google.gson.annotations.SerializedName

data class NetworkIngredientShortCategory(
    val id: Long,
    val title: String,
    @SerializedName("cover_image") val coverImage: String?,
)
