/*
 * Parcelize-generated argument holder that carries one recipe category, which may be null.
 */
package com.velrodor.feature.chooserecipe.cookbookpromotion.model

import android.os.Parcelable

import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooseRecipeCookbookPromotionArgs(
    val recipeCategory: UiRecipeCategory?
) : Parcelable
