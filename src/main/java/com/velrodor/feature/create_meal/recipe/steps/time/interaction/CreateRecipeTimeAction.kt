package com.velrodor.feature.create_meal.recipe.steps.time.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInput

/**
 * Sealed class representing the set of possible actions that can occur in the
 * "Time" step of creating a recipe for a meal. These actions are triggered by
 * user interactions and determine how the ViewModel should update its state
 * and communicate changes to the View.
 *
 * By defining these actions, the ViewModel can centralize its logic for handling
 * events, ensuring all user-driven updates to the "Time" step are handled in a
 * structured way.
 */
sealed class CreateRecipeTimeAction : ViewAction {
    /**
     * Action triggered when the form updates, such as when the user enters data in the form fields.
     * @param update The update to the form fields, including the field that was changed and its new value.
     */
    data class FormUpdated(val update: FormUpdate<CreateRecipeTimeInput>) : CreateRecipeTimeAction()

    /**
     * Action triggered when the view is created.
     */
    object ViewCreated : CreateRecipeTimeAction()
}
