/*
 * Sealed set of main-screen commands implementing ViewCommand: most carry their payload in a data
 * class, and the two without one are singleton objects.
 */
package com.velrodor.feature.main.interaction

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

/**
 * Being sealed, all subclasses are declared here, so a when over MainCommand can be exhaustive
 * without an else branch.
 */
sealed class MainCommand : ViewCommand {
    object RestartNavGraph : MainCommand()
    data class SetProgress(val isLoading: Boolean) : MainCommand()
    data class ShowLeftoverDialog(val message: RString) : MainCommand()
    data class ShowForceDialog(val message: RString) : MainCommand()
    data class ShowErrorMessage(val message: RString) : MainCommand()
    data class SaveUpdatedMealPlan(val plan: NetworkMealPlan) : MainCommand()
    object ClearDynamicsShortcuts : MainCommand()
}
