/*
 * Lists the commands sent to the create-leftovers view: a result carrying a meal plan, an error
 * message, and showing or hiding the progress bar.
 */
package com.velrodor.feature.createleftovers.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class CreateLeftoversCommand : ViewCommand {
    data class LeftoverWereAdded(val mealPlan: NetworkMealPlan) : CreateLeftoversCommand()
    data class RenderErrorHandler(val message: RString) : CreateLeftoversCommand()
    /**
     * The progress commands hold no data, so each is a single object.
     */
    object ShowProgressBar : CreateLeftoversCommand()
    object HideProgressBar : CreateLeftoversCommand()
}
