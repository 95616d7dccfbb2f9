/*
 * Meal group summary read through Gson. Nutrition, thumbnail, image and blurhash may each be null,
 * so callers must handle each one being absent.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkMealGroup(
    val id: Long,
    val name: String,
    val nutri: Nutri?,
    val thumb: String?,
    val image: String?,
    @SerializedName("blurhash")
    val blurHash: String?,
)
