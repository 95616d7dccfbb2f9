/*
 * Holds the immutable display state of the recipe details step: ingredient and step lists with
 * their groupings, nutrition values, and progress and step-group visibility flags. Every field has
 * a default, so a state can be built with no arguments.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.model

import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.addingredient.view.Nutrients

data class CreateRecipeDetailsUiState(
    val ingredients: List<BaseDelegateItem> = emptyList(),
    val ingredientsGroups: List<UiGroupList> = emptyList(),

    val steps: List<BaseDelegateItem> = emptyList(),
    val stepsGroups: List<BaseDelegateItem> = emptyList(),

    val nutrition: Nutrients = Nutrients.fromNutri(null),
    val progressViewIsVisible: Boolean = false,
    val showStepsGroups: Boolean = false,
)
