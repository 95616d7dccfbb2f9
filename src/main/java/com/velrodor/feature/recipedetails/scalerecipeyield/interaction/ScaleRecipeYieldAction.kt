/*
 * Defines a closed set of ViewAction events, each carrying only the data it needs; being sealed, a
 * when over it can be exhaustive without an else branch.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.view.YieldSwitch
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs

sealed class ScaleRecipeYieldAction : ViewAction {
    data class OnScreenStarted(val args: ScaleRecipeYieldArgs) : ScaleRecipeYieldAction()
    data class OnYieldChanged(val yieldType: YieldSwitch.YieldType) : ScaleRecipeYieldAction()
    /**
     * The link is nullable, so a handler must cope with a click that has no link.
     */
    data class OnLinkClicked(val link: String?) : ScaleRecipeYieldAction()
    object OnLeftToolbarIconClicked : ScaleRecipeYieldAction()
    object OnResetToDefaultClicked : ScaleRecipeYieldAction()
    data class OnRightToolbarIconClicked(val yieldType: YieldSwitch.YieldType) : ScaleRecipeYieldAction()
}
