/*
 * Holds one short recipe entry as Gson parses it from JSON, where @SerializedName maps snake_case
 * keys such as blog_link and is_favourite onto camelCase properties, and nested objects become
 * Nutri, MealRate, NetworkMealVariant and NetworkPromotion values.
 */
package com.velrodor.base.datasource.model.shortrecipe

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.datasource.model.userdata.NetworkPromotion

/**
 * Only id, type and source are declared non-null, and every other field is nullable, so a key
 * missing from the JSON leaves that property null.
 */
data class NetworkShortRecipeData(
    val id: Long,
    val type: String,
    val editable: Boolean?,
    val title: String?,
    @SerializedName("blog_link") val blogLink: String?,
    val thumb: String?,
    val nutri: Nutri?,
    val servings: Float?,
    @SerializedName("serving_size") val servingSize: String?,
    val source: String,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    @SerializedName("is_scalable") val isScalable: Boolean?,
    val promotions: List<NetworkPromotion>?,
    val rates: MealRate?,
    @SerializedName("is_customizable") val isCustomizable: Boolean?,
    @SerializedName("is_customized") val isCustomized: Boolean?,
    @SerializedName("meal_variants") val mealVariants: NetworkMealVariant?,
    @SerializedName("blurhash") val blurHash: String?,
)
