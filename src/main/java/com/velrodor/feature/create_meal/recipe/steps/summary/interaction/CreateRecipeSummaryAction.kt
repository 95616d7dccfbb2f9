/*
 * Lists the view actions for the recipe summary step: the view's creation, a typed form-field
 * update, and choosing or clearing an image file.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInput
import java.io.File

/**
 * Because the class is sealed, a `when` over these actions can be exhaustive without an else
 * branch.
 */
sealed class CreateRecipeSummaryAction : ViewAction {

    object OnViewCreated : CreateRecipeSummaryAction()

    data class OnInputUpdated(val update: FormUpdate<CreateRecipeSummaryInput>) : CreateRecipeSummaryAction()

    data class OnImageSelected(val image: File) : CreateRecipeSummaryAction()

    object OnImageCleared : CreateRecipeSummaryAction()

}
