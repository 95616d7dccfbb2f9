/*
 * Defines the inputs the tutorial view model reacts to: leaving the tutorial, or pressing a
 * navigation button with a direction.
 */
package com.velrodor.feature.tutorial.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection

sealed class TutorialAction : ViewAction {

    object OnExitButtonClicked : TutorialAction()

    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : TutorialAction()
}
