/*
 * Bundles a NavigationContext with an optional UiShortRecipe, which is null unless supplied, as
 * Parcelable arguments.
 */
package com.velrodor.feature.create_meal.recipe.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code.
 */
@Parcelize
data class CreateRecipeArgs(
    val navigationContext: NavigationContext,
    val meal: UiShortRecipe? = null,
) : Parcelable
