/*
 * Unlike RecipeDetailsArgs this is not Parcelable, and item defaults to null.
 */
package com.velrodor.feature.recipedetails.parent.model

import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe

data class ShowRecipeArgs(
    val recipeId: Long,
    val item: UiMealSwipe? = null,
)
