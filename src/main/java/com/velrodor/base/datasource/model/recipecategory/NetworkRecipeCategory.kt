/*
 * Holds one recipe category as Gson reads it from JSON.
 */
package com.velrodor.base.datasource.model.recipecategory

import com.google.gson.annotations.SerializedName

data class NetworkRecipeCategory(
    val id: Long,
    val title: String,
    @SerializedName("cover_image")
    val coverImage: String?,
    @SerializedName("blurhash")
    val blurhash: String?
)
