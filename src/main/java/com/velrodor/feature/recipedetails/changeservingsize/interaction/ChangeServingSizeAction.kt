/*
 * Lists the events the serving-size screen sends as ViewAction values. Events that carry data are
 * data classes, and the rest are singletons.
 */
package com.velrodor.feature.recipedetails.changeservingsize.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs

sealed class ChangeServingSizeAction : ViewAction {

    data class OnScreenStarted(val args: ChangeServingSizeArgs) : ChangeServingSizeAction()

    object OnLeftToolbarIconClicked : ChangeServingSizeAction()

    object OnResetToDefaultButtonClicked : ChangeServingSizeAction()

    data class OnNumberOfServingChanged(val numberOfServing: Float) : ChangeServingSizeAction()

    data class OnRightToolbarIconClicked(val numberOfServing: Float) : ChangeServingSizeAction()

}
