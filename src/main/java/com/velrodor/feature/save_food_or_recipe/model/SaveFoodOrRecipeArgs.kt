/*
 * Parcelable argument pairing a NavigationContext with whether a food or a recipe is being saved.
 */
package com.velrodor.feature.save_food_or_recipe.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaveFoodOrRecipeArgs(
    val navigationContext: NavigationContext,
    val type: SaveFoodOrRecipeType
) : Parcelable
