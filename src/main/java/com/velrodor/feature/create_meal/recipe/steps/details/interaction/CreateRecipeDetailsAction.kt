/*
 * Defines the fixed set of events that the recipe details step of meal creation can raise: form
 * edits, ingredient and group edits, step edits, incoming add results and view creation. Each
 * event is its own subtype and carries just the data it needs. Data classes compare by value, so
 * two events with equal fields are equal.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.grouplist.UiGroupList
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addingredient.model.AddIngredientResult
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput

/**
 * Being sealed, all subtypes are declared here, so a `when` over these actions can be exhaustive
 * without an else branch.
 */
sealed class CreateRecipeDetailsAction : ViewAction {

    data class OnFormUpdated(val update: FormUpdate<CreateRecipedDetailsInput>) : CreateRecipeDetailsAction()
    data class OnCreateGroupOfIngredients(val title: String) : CreateRecipeDetailsAction()
    /**
     * `replace` defaults to false, so callers that omit it get the non-replacing case.
     */
    data class OnIngredientClicked(val ingredient: UiIngredient, val replace: Boolean = false) : CreateRecipeDetailsAction()
    data class OnDeleteIngredientClicked(val ingredient: UiIngredient) : CreateRecipeDetailsAction()
    data class OnDeleteIngredientsGroup(val item: UiGroupList) : CreateRecipeDetailsAction()
    data class OnIngredientCheckboxClick(val ingredient: UiIngredient, val isChecked: Boolean) : CreateRecipeDetailsAction()
    data class OnRenameGroup(val group: UiGroupList, val newTitle: String) : CreateRecipeDetailsAction()
    /**
     * `groupTitle` is nullable, so this action can be raised without naming a group;
     * `OnAddStepClicked` follows the same shape.
     */
    data class OnAddIngredientClicked(val groupTitle: String?) : CreateRecipeDetailsAction()
    data class OnDeleteStepClicked(val step: AddedStep) : CreateRecipeDetailsAction()
    data class OnStepClicked(val step: AddedStep) : CreateRecipeDetailsAction()
    data class OnAddStepClicked(val groupTitle: String?) : CreateRecipeDetailsAction()
    /**
     * This action and the next carry result objects from the add-ingredient and add-step modules.
     */
    data class OnIngredientResultReceived(val ingredient: AddIngredientResult): CreateRecipeDetailsAction()
    data class OnStepResultReceived(val step: AddStepResult): CreateRecipeDetailsAction()
    /**
     * Declared as an object because it carries no data, so one shared instance serves every
     * dispatch.
     */
    object OnViewCreated: CreateRecipeDetailsAction()
}
