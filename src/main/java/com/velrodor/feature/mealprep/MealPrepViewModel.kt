/*
 * Turns user actions on the meal prep screen into data fetches and one-shot commands. The selected
 * date and plan type live in SelectedPlanTypeStorage, so each action reads them again instead of
 * keeping a copy. A date or plan change writes to storage before fetchMealPreps is called.
 * Navigation and the week-selector range are sent through postDisposableCommands.
 */
package com.velrodor.feature.mealprep

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.getDaysForWeekOfWeekYear
import com.velrodor.base.extension.toStandardFormat
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.grocerylist.model.ChangeSelectedDateType
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.mealprep.interaction.MealPrepAction
import com.velrodor.feature.mealprep.interaction.MealPrepCommand
import com.velrodor.feature.mealprep.interactor.MealPrepNetworkingInteractor
import com.velrodor.feature.userdata.UserSubscriptionPlan
import org.joda.time.DateTime

class MealPrepViewModel constructor(
  private val networkInteractor: MealPrepNetworkingInteractor,
  private val planTypeStorage: SelectedPlanTypeStorage,
  private val userDataStorage: UserDataStorage
) : InteractionViewModel<MealPrepCommand, MealPrepAction>(networkInteractor) {

  /**
   * Holds the last edit result code that caused a refetch, so the same code arriving again causes
   * no second fetch. It stays null until the first result arrives.
   */
  private var lastEditResultId: Int? = null

  /**
   * This is read from storage on every access, so it follows any change made elsewhere.
   */
  val userLevel: UserSubscriptionPlan
    get() = userDataStorage.subscriptionPlan

  override fun onAction(action: MealPrepAction) {
    when (action) {
      is MealPrepAction.ScreenStarted -> {
        // DateTime.parse throws if the stored string is not in a form it can parse.
        val dateTime = DateTime.parse(planTypeStorage.selectedDate)
        postDisposableCommands(
          getWeekSelectorCommand(dateTime)
        )
        networkInteractor.fetchMealPreps()
      }
      is MealPrepAction.OnMealPlanTypeChanged -> {
        // A fetch happens only when the switch maps to a different plan type, so a switch that
        // reports the current state causes no reload.
        if (PlanType.ofSwitchCheck(action.checked) != planTypeStorage.selectedPlanType) {
          planTypeStorage.selectedPlanType = PlanType.ofSwitchCheck(action.checked)
          networkInteractor.fetchMealPreps()
        }
      }
      MealPrepAction.PreviousWeekClicked -> {
        changeSelectedDate(ChangeSelectedDateType.MINUS_WEEK)
      }
      MealPrepAction.NextWeekClicked -> {
        changeSelectedDate(ChangeSelectedDateType.ADD_WEEK)
      }
      MealPrepAction.RefreshSwiped -> {
        networkInteractor.fetchMealPreps()
      }
      is MealPrepAction.MealPrepClicked -> {
        // When getCreateMealPrep returns null, nothing happens and no navigation is sent.
        networkInteractor.getCreateMealPrep(action.item)?.let {
          postDisposableCommands(MealPrepCommand.NavigateToEdit(it))
        }

      }
      is MealPrepAction.EditResultReceived -> {
        // For example, result codes 3, 3, 4 cause fetches on the first 3 and on the 4, but not on
        // the second 3.
        if (lastEditResultId == null || lastEditResultId != action.resultCode) {
          lastEditResultId = action.resultCode
          networkInteractor.fetchMealPreps()
        }
      }
      MealPrepAction.SendEmailClicked -> {
        postDisposableCommands(MealPrepCommand.NavigateToSendEmail)
      }
      MealPrepAction.DownloadPdfClicked -> {
        postDisposableCommands(MealPrepCommand.NavigateToDownloadPdf(DownloadPdfArgs.MealPrepContext))
      }
      MealPrepAction.OnLeftIconClicked -> {
        postDisposableCommands(MealPrepCommand.NavigateUp)
      }
    }
  }

  /**
   * The shift is exactly 7 days, so a Wednesday moves to the Wednesday before or after it. The
   * week selector, storage and fetch all use the new date.
   */
  private fun changeSelectedDate(type: ChangeSelectedDateType) {
    val currentDate = DateTime.parse(planTypeStorage.selectedDate)
    val newDate = when (type) {
      ChangeSelectedDateType.ADD_WEEK -> currentDate.plusDays(7)
      ChangeSelectedDateType.MINUS_WEEK -> currentDate.minusDays(7)
    }
    // The date is written back before the fetch. toStandardFormat must give a string that
    // DateTime.parse accepts on the next read.
    planTypeStorage.selectedDate = newDate.toStandardFormat()
    postDisposableCommands(getWeekSelectorCommand(newDate))
    networkInteractor.fetchMealPreps()
  }

  /**
   * The first and last entries of the day list become the selector's range. An empty list would
   * make first() throw.
   */
  private fun getWeekSelectorCommand(day: DateTime): MealPrepCommand.SetWeekSelector {
    val daysInWeek = day.getDaysForWeekOfWeekYear()
    return MealPrepCommand.SetWeekSelector(
      first = daysInWeek.first(),
      last = daysInWeek.last()
    )
  }
}
