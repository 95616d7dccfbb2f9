/*
 * Request body for creating a meal prep from one recipe, with a separate description string for
 * each of breakfast, lunch, dinner and snack; none may be null.
 */
package com.velrodor.base.datasource.model.mealprep

import com.google.gson.annotations.SerializedName

data class CreateMealPrepRequest(

    @SerializedName("recipe_id")
    val recipeId: Long,

    @SerializedName("recipe_type")
    val recipeType: String,

    @SerializedName("breakfast_description")
    val breakfastDescription: String,

    @SerializedName("lunch_description")
    val lunchDescription: String,

    @SerializedName("dinner_description")
    val dinnerDescription: String,

    @SerializedName("snack_description")
    val snackDescription: String

)
