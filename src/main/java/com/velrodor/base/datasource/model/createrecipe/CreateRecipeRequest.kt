/*
 * Describes the JSON body for creating a recipe: ingredients and instructions grouped under
 * headings, meal-preparation notes and nutrition, with Gson annotations setting the wire key
 * names.
 */
package com.velrodor.base.datasource.model.createrecipe

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

/**
 * Annotated properties are serialized under snake_case keys, for example prepTime as prep_time,
 * while the rest keep their own names. Callers may leave out properties that have defaults, but
 * nutri, placed last, has no default and must always be passed.
 */
data class CreateRecipeRequest(
    val title: String,
    val summary: String,
    val servings: Int,
    @SerializedName("prep_time") val prepTime: Int?,
    @SerializedName("cook_time") val cookTime: Int?,
    @SerializedName("total_time") val totalTime: Int?,
    @SerializedName("serving_size") val servingSize: String?,
    val ingredients: List<CreateRecipeRequestIngredientHeading>,
    val instructions: List<CreateRecipeRequestInstructionHeading>,
    @SerializedName("meal_preparation") val mealPreparation: CreateRecipeRequestMealPreparation,
    @SerializedName("servings_unit") val servingsUnit: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("origin_name") val originName: String = "",
    @SerializedName("storage_instructions") val storageInstructions: Any? = null,
    @SerializedName("freezing_instructions") val freezingInstructions: Any? = null,
    @SerializedName("disable_popup") val disablePopup: Boolean = false,
    val nutri: Nutri
)
