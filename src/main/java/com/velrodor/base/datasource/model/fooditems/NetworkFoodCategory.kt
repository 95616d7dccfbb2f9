/*
 * Describes one food category, whose optional cover image and blurhash come from snake_case JSON
 * keys.
 */
package com.velrodor.base.datasource.model.fooditems

import com.google.gson.annotations.SerializedName

data class NetworkFoodCategory(
    val id: Long,
    val title: String,
    @SerializedName("cover_image") val coverImage: String?,
    @SerializedName("blurhash") val blurHash: String?
)
