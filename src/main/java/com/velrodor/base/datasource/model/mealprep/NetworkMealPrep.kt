/*
 * One meal-prep entry: its meal_prep string paired with the recipe details it refers to.
 */
package com.velrodor.base.datasource.model.mealprep

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetails

data class NetworkMealPrep(

    @SerializedName("meal_prep")
    val mealPrep: String,

    val recipe: NetworkRecipeDetails

)
