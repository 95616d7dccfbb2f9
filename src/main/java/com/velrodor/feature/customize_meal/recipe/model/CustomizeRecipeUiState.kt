/*
 * Holds one immutable snapshot of what the recipe customization screen shows, from error and
 * progress flags to ingredient and step items, their groups and nutrients. Every field has a
 * default, so a no-argument call gives an empty, idle state, and changes are made with copy().
 */
package com.velrodor.feature.customize_meal.recipe.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.addingredient.view.Nutrients
import java.io.File

data class CustomizeRecipeUiState(
    val errorMessage: RString? = null,
    val isProgressBarVisible: Boolean = false,
    val imageFile: File? = null,
    val ingredients: List<BaseDelegateItem> = emptyList(),
    val ingredientsGroups: List<UiGroupList> = emptyList(),
    val steps: List<BaseDelegateItem> = emptyList(),
    val stepsGroups: List<UiGroupList> = emptyList(),
    val showStepsGroups: Boolean = false,
    val nutrients: Nutrients = Nutrients.fromNutri(null)
)
