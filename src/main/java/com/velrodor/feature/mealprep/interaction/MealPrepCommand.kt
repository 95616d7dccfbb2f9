/*
 * Defines the closed set of instructions sent to the meal prep screen as ViewCommand values,
 * covering rendering, progress, error messages and navigation. Because the hierarchy is sealed, a
 * when over it can be exhaustive, and the data classes carry each payload and compare by value.
 */
package com.velrodor.feature.mealprep.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.mealprep.model.UiMealPreps
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrep
import org.joda.time.DateTime

sealed class MealPrepCommand : ViewCommand {
  object NavigateUp : MealPrepCommand()
  object RenderLayout : MealPrepCommand()
  data class RenderError(val message: RString) : MealPrepCommand()
  data class SetProgress(val isLoading: Boolean) : MealPrepCommand()
  data class SubmitPreps(val preps: UiMealPreps) : MealPrepCommand()
  data class ShowErrorSnackbar(val message: RString) : MealPrepCommand()
  data class NavigateToEdit(val prep: UiCreateMealPrep) : MealPrepCommand()
  data class NavigateToDownloadPdf(val args: DownloadPdfArgs) : MealPrepCommand()
  /**
   * The first and last dates are stored as given, and nothing here checks their order.
   */
  data class SetWeekSelector(val first: DateTime, val last: DateTime) : MealPrepCommand()
  object NavigateToSendEmail : MealPrepCommand()
}
