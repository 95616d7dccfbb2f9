/*
 * Actions for the prep step: one marks that the view was created, and the other wraps a form
 * update keyed by prep input.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInput

sealed class CreateRecipePrepAction : ViewAction {

    object ViewCreated : CreateRecipePrepAction()

    data class FormUpdated(val update: FormUpdate<CreateRecipePrepInput>) : CreateRecipePrepAction()
}
