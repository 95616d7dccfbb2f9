/*
 * Parcelable navigation argument carrying an optional recipe category into the cookbook promotion
 * screen.
 */
package com.velrodor.feature.recipes.cookbookpromotion.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class CookbookPromotionArgs(
    val recipeCategory: UiRecipeCategory?
) : Parcelable
