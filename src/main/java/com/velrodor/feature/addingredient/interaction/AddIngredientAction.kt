/*
 * Defines every event the add-ingredient screen posts to its view model. These cover the screen
 * starting with its arguments, back and save clicks, and edits to the amount, unit, name and form
 * fields. Picking a name suggestion and clearing the name field are events too.
 */
package com.velrodor.feature.addingredient.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addingredient.validation.AddIngredientInput
import com.velrodor.feature.addingredient.view.Nutrients

/**
 * Events of the add-ingredient screen. Sealed, so the view model's when covers every one.
 */
sealed class AddIngredientAction : ViewAction {
    /**
     * Carries the navigation arguments the screen was opened with.
     */
    data class OnViewCreated(val args: AddIngredientArgs) : AddIngredientAction()
    object BackClicked : AddIngredientAction()

    /**
     * Carries the nutrients as typed in the editor, used when a new ingredient is created.
     */
    data class SaveClicked(val nutrients: Nutrients) : AddIngredientAction()

    /**
     * Raw texts of the amount and unit fields.
     */
    data class OnValueChanged(val amount: String, val unit: String) : AddIngredientAction()
    data class NameUpdated(val name: String) : AddIngredientAction()
    /**
     * Wraps one form field update, keyed by an AddIngredientInput field.
     */
    data class FormUpdated(val updates: FormUpdate<AddIngredientInput>) : AddIngredientAction()

    /**
     * position indexes the suggestion list currently shown under the name field.
     */
    data class OnAutoCompleteSelect(val position: Int) : AddIngredientAction()
    /**
     * Carries no data, so a single shared object serves for every time the name is emptied.
     */
    object OnNameCleared : AddIngredientAction()
}
