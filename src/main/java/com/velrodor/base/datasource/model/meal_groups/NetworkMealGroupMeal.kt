/*
 * Models the full meal nested in a meal group's wrapper, with Gson's SerializedName annotations
 * mapping snake_case JSON keys to Kotlin properties.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant

/**
 * Only externalId, id, isFavourite, mealId, nutri, title and type are non-nullable; every other
 * field may be null, and scaling, customScale and mealVariants hold scale and variant data as
 * their own types.
 */
data class NetworkMealGroupMeal(
    @SerializedName("blog_link") val blogLink: String?,
    @SerializedName("disable_popup") val disablePopup: Boolean?,
    val editable: Boolean?,
    @SerializedName("external_id") val externalId: Long,
    val id: Long,
    val image: String?,
    @SerializedName("is_favourite") val isFavourite: Boolean,
    val scaling: ScalingMealGroupMeal?,
    @SerializedName("last_used_at") val lastUsedAt: String?,
    @SerializedName("meal_id") val mealId: Long,
    val nutri: Nutri,
    @SerializedName("serving_size") val servingSize: String?,
    @SerializedName("custom_scale") val customScale: CustomScale?,
    val source: String?,
    @SerializedName("template_id")val templateId: Long?,
    val thumb: String?,
    val title: String,
    val type: String,
    @SerializedName("meal_variants") val mealVariants: NetworkMealVariant?,
    @SerializedName("blurhash")
    val blurHash: String?,
)
