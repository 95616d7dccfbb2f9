/*
 * Holds the immutable screen state for customizing a food item. It covers an optional error
 * message, progress visibility, available units and categories, nutrients, a picked image file,
 * and the recipe data being edited, each defaulting to empty or null.
 */
package com.velrodor.feature.customize_meal.food.model

import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCategory
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.string.RString
import com.velrodor.feature.addingredient.view.Nutrients
import java.io.File

data class CustomizeFoodUiState(
    val errorMessage: RString? = null,
    val isProgressBarVisible: Boolean = false,
    val units: List<String> = emptyList(),
    val nutrients: Nutrients = Nutrients.fromNutri(null),
    val imageFile: File? = null,
    val categories: List<NetworkIngredientCategory> = emptyList(),
    val foodInfo: NetworkRecipeData? = null,
    val unit: String? = null,
    val category: NetworkRecipeCategory? = null,
)
