/*
 * Closed set of user events for this screen, as ViewAction subclasses; being sealed, a when over
 * them can be exhaustive.
 */
package com.velrodor.feature.mymacrosentermanually.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs

sealed class MyMacrosEnterManuallyAction : ViewAction {

    /**
     * The only action with data, four Double values plus the screen's args; the other three are
     * data-free singletons.
     */
    data class OnCollectedMacros(
        val calories: Double,
        val fat: Double,
        val protein: Double,
        val netCarbs: Double,
        val args: MyMacrosEnterManuallyArgs
    ) : MyMacrosEnterManuallyAction()

    object OnBottomBeamLayoutClicked : MyMacrosEnterManuallyAction()

    object OnRightToolbarIconClicked : MyMacrosEnterManuallyAction()

    object OnLeftToolbarIconClicked : MyMacrosEnterManuallyAction()
}
