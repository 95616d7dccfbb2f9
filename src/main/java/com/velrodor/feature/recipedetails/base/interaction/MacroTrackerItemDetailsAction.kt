/*
 * Lists the actions that only the macro tracker item details screen handles. As a sealed
 * ViewAction, its implementations are confined to this package and module, so a when over it can
 * be exhaustive, with BaseRecipeDetailsAction's cases counted among them.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs

sealed interface MacroTrackerItemDetailsAction : ViewAction {

    data class OnScreenStarted(val args: MacroTrackerItemDetailsArgs) : MacroTrackerItemDetailsAction

    object OnEditClicked : MacroTrackerItemDetailsAction

    object OnCustomizeClicked : MacroTrackerItemDetailsAction

    data class MacroTrackerItemHasBeenScaled(val macroTrackerItemData: NetworkRecipeData) : MacroTrackerItemDetailsAction

    /**
     * The three meal option taps are separate objects rather than one action carrying an index.
     */
    object OnFirstMealOptionClicked : MacroTrackerItemDetailsAction

    object OnSecondMealOptionClicked : MacroTrackerItemDetailsAction

    object OnThirdMealOptionClicked : MacroTrackerItemDetailsAction

    object DeleteMealConfirmed : MacroTrackerItemDetailsAction
}
