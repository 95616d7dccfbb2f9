/*
 * Defines every event the customize-recipe screen can dispatch, as one sealed ViewAction
 * hierarchy. Form edits, results returned from the add-step, add-ingredient and save flows, and
 * clicks on ingredients, steps and groups each get their own case. Data classes carry the values a
 * handler needs, and objects mark events that need no data.
 */
package com.velrodor.feature.customize_meal.recipe.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.grouplist.GroupListType
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.customize_meal.recipe.validation.CustomizeRecipeInput
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult
import java.io.File

/**
 * Because the class is sealed, a `when` over it can be exhaustive, so adding a case makes every
 * such `when` fail to compile until it handles the new case.
 */
sealed class CustomizeRecipeAction : ViewAction {
    data class FormUpdated(val updates: FormUpdate<CustomizeRecipeInput>) : CustomizeRecipeAction()
    data class SaveResultSelected(val result: SaveFoodOrRecipeResult) : CustomizeRecipeAction()
    /**
     * The servings value arrives as a nullable String, so any parsing or empty-input handling
     * falls to whoever receives this action.
     */
    data class OnOfServingsChanged(val ofServings: String?) : CustomizeRecipeAction()
    data class OnImageChanged(val file: File?) : CustomizeRecipeAction()
    data class OnStepResultReceived(val step: AddStepResult) : CustomizeRecipeAction()
    data class OnIngredientResultReceived(
        val ingredient: AddIngredientResult
    ) : CustomizeRecipeAction()
    data class OnIngredientCheckboxClick(
        val ingredient: UiIngredient,
        val isChecked: Boolean
    ) : CustomizeRecipeAction()
    data class OnDeleteStepClicked(val step: AddedStep) : CustomizeRecipeAction()
    data class OnStepClicked(val step: AddedStep) : CustomizeRecipeAction()
    data class OnDeleteIngredientClicked(val ingredient: UiIngredient) : CustomizeRecipeAction()
    data class OnDeleteIngredientsGroup(val item: UiGroupList) : CustomizeRecipeAction()
    /**
     * replace defaults to false, so callers that omit it send a plain click and only explicit
     * callers ask for replacement.
     */
    data class OnIngredientClicked(
        val ingredient: UiIngredient,
        val replace: Boolean = false
    ) : CustomizeRecipeAction()
    /**
     * A null groupTitle lets the add-step request be made without naming a group;
     * OnAddIngredientClicked below follows the same rule.
     */
    data class OnAddStepClicked(val groupTitle: String?) : CustomizeRecipeAction()
    data class OnAddIngredientClicked(val groupTitle: String?) : CustomizeRecipeAction()
    data class OnRenameGroup(
        val group: UiGroupList,
        val newTitle: String
    ) : CustomizeRecipeAction()
    data class OnCreateGroupOfIngredients(
        val groupTitle: String,
        val type: GroupListType
    ) : CustomizeRecipeAction()
    /**
     * Each object is a single shared instance with no fields, so handlers match these cases by
     * type alone.
     */
    object OnSaveButtonClicked : CustomizeRecipeAction()
    object OnAddContextMacroTracker : CustomizeRecipeAction()
    object OnAddContextMealPlan : CustomizeRecipeAction()
    object OnUserClickedOkAlert : CustomizeRecipeAction()
    object OnSaveAsNewRecipe : CustomizeRecipeAction()
    object OnSaveCustomRecipe : CustomizeRecipeAction()
    object OnSaveAndReplaceCustomRecipe : CustomizeRecipeAction()
    object OnSaveAsNewRecipeAndUpdateMealPlan : CustomizeRecipeAction()
}
