/*
 * Describes the JSON shape of one recipe's full details so Gson can deserialize it, nesting other
 * network types for instructions, ingredients, category, custom fields, preparation and meal
 * variants. SerializedName maps snake_case keys to camelCase properties, and unannotated
 * properties use their own names as keys.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.common.network.NetworkPreparation
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeInstruction

/**
 * Gson builds this class without running Kotlin's constructor null checks, so a missing id becomes
 * 0 and a missing title, type or source becomes null despite the non-null types. disablePopup,
 * status and the disabled lists are typed Any, so they hold whatever JSON value arrives, such as a
 * map, list, string or double.
 */
data class NetworkRecipeDetails(
    val id: Long,
    val title: String,
    val thumb: String?,
    val image: String?,
    val type: String,
    val summary: String?,
    @SerializedName("prep_time") val prepTime: Int?,
    @SerializedName("cook_time") val cookTime: Int?,
    @SerializedName("total_time") val totalTime: Int?,
    @SerializedName("servings_unit") val servingsUnit: String?,
    @SerializedName("serving_size") val servingSize: String?,
    val servings: Float?,
    val instructions: List<NetworkRecipeInstruction>?,
    @SerializedName("blog_link") val blogLink: String?,
    val notes: String?,
    @SerializedName("disable_popup") val disablePopup: Any?,
    val nutri: Nutri?,
    @SerializedName("meal_preparation") val mealPreparation: NetworkPreparation?,
    val ingredients: List<NetworkRecipeDetailsIngredient>?,
    @SerializedName("custom_fields") val customFields: NetworkRecipeDetailsCustomFields?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val category: NetworkRecipeDetailsCategory?,
    val status: Any?,
    val editable: Boolean?,
    @SerializedName("disabled_sub_wy_recipes") val disabledSubWyRecipes: List<Any?>?,
    @SerializedName("disabled_sub_custom_recipes") val disabledSubCustomRecipes: List<Any?>?,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    val source: String,
    @SerializedName("is_customized") val isCustomized: Boolean?,
    @SerializedName("meal_variants") val mealVariants: NetworkMealVariant?,
    @SerializedName("blurhash")
    val blurHash: String?
)
