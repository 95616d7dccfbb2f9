/*
 * Defines the closed set of events the meal prep screen reports as ViewAction values. Because the
 * hierarchy is sealed, a when over it can be exhaustive. Events without data are singleton
 * objects, while the data classes carry the switch state, the tapped item or the edit result code.
 */
package com.velrodor.feature.mealprep.interaction

import com.polyak.iconswitch.IconSwitch
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.mealprep.UiMealPrep

sealed class MealPrepAction : ViewAction {
  object OnLeftIconClicked : MealPrepAction()
  object RefreshSwiped : MealPrepAction()
  object SendEmailClicked : MealPrepAction()
  object DownloadPdfClicked : MealPrepAction()
  object PreviousWeekClicked : MealPrepAction()
  object NextWeekClicked : MealPrepAction()
  object ScreenStarted : MealPrepAction()
  data class OnMealPlanTypeChanged(val checked: IconSwitch.Checked) : MealPrepAction()
  data class MealPrepClicked(val item: UiMealPrep) : MealPrepAction()
  data class EditResultReceived(val resultCode: Int) : MealPrepAction()
}
