/*
 * Models the user actions of the create-leftovers screen as a sealed hierarchy of ViewAction
 * values.
 */
package com.velrodor.feature.createleftovers.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs

sealed class CreateLeftoversAction : ViewAction {
    /**
     * Carries the meal type and selected day as plain strings beside the screen args.
     */
    data class OnRightToolbarIconClicked(
        val args: CreateLeftoversArgs,
        val mealType: String,
        val selectedDay: String,
    ) : CreateLeftoversAction()
}
