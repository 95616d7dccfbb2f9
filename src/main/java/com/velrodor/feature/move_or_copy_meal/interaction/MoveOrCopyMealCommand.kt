/*
 * Defines the closed set of view commands sent toward the view; being sealed, a when over them can
 * be exhaustive.
 */
package com.velrodor.feature.move_or_copy_meal.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class MoveOrCopyMealCommand : ViewCommand {

    object NavigateUp : MoveOrCopyMealCommand()
    /**
     * Bundles a String with the NetworkMealPlan as one Pair value.
     */
    data class SaveMealPlan(val mealPlan: Pair<String, NetworkMealPlan>) : MoveOrCopyMealCommand()
    /**
     * An object with no payload, so every emission is the same instance.
     */
    object SaveResult : MoveOrCopyMealCommand()
    data class ShowSnackbar(val message: RString) : MoveOrCopyMealCommand()
    data class ChangeProgressViewVisibility(val isVisible: Boolean) : MoveOrCopyMealCommand()
}
