/*
 * Screen state for a recipe list: items start null with the progress view shown, no error, and the
 * meal week collapsed.
 */
package com.velrodor.feature.chooserecipe.recipe.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class ChooseRecipeRecipesUiState(
    val items: List<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null,
    var mealWeekIsExpanded: Boolean = false
)
