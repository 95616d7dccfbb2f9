/*
 * Lists the inputs the body-fat step's view model handles: lifecycle points that re-read storage
 * into setup commands, navigation clicks, the pick of an activity-level item, and a slider value
 * stored as whole-number body fat.
 */
package com.velrodor.feature.calculatemymacros.steps.body_fat_percentage.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.UiActivityLevel
import com.velrodor.feature.calculatemymacros.parent.model.NavigationButtonDirection

sealed class BodyFatPercentageStepAction : ViewAction {
    object OnViewCreated : BodyFatPercentageStepAction()
    object OnResume : BodyFatPercentageStepAction()
    data class OnNavigationButtonClicked(val direction: NavigationButtonDirection) : BodyFatPercentageStepAction()
    data class OnActivityLevelSelected(val item: UiActivityLevel) : BodyFatPercentageStepAction()
    data class OnBodyFatPercentageSliderValueChanged(val value: Int)  : BodyFatPercentageStepAction()
}
