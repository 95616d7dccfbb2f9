/*
 * Sealed, Parcelable set of three singleton objects naming the context an ingredient search is
 * opened from.
 */
package com.velrodor.feature.search_ingredients.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SearchIngredientsArgs: Parcelable {
    @Parcelize
    object GroceryListContext: SearchIngredientsArgs()
    @Parcelize
    object CreateRecipeContext: SearchIngredientsArgs()
    @Parcelize
    object CreateFoodContext: SearchIngredientsArgs()
}
