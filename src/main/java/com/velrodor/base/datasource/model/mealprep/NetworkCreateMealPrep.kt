/*
 * One created meal-prep entry: the meal type names it covers plus the recipe details, read from
 * the key "recipe".
 */
package com.velrodor.base.datasource.model.mealprep

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetails

data class NetworkCreateMealPrep(

    @SerializedName("meal_types")
    val mealTypes: List<String>,

    val recipe : NetworkRecipeDetails
)
