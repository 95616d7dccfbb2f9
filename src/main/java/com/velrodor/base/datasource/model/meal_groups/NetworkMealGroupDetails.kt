/*
 * Holds one meal group as Gson parses it: its nutrition, images, blurhash string and the meals it
 * contains, each inside a wrapper.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkMealGroupDetails(
    val id: Long,
    val name: String,
    val thumb: String?,
    val image: String?,
    val nutri: Nutri?,
    val items: List<NetworkMealGroupMealWrapper> = listOf(),
    @SerializedName("blurhash")
    val blurHash: String?,
)
