/*
 * Defines the closed set of UI commands a grocery list screen can receive through ViewCommand.
 * Each data class carries only what its action needs, such as list items, navigation arguments,
 * messages or an Intent, while actions without data are singleton objects. Being sealed, an
 * exhaustive when over these commands must cover every case.
 */
package com.velrodor.feature.grocerylist.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.productcategory.model.ProductCategoryArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import org.joda.time.DateTime

sealed class GroceryListCommand : ViewCommand {

  data class RenderErrorView(val message: RString, val sendToSupport: Boolean) :
      GroceryListCommand()

  /**
   * The list and the edit-mode flag travel in one command, so both are applied together.
   */
  data class RenderDelegates(
      val delegates: List<BaseDelegateItem>,
      val editModeIsActive: Boolean
  ) : GroceryListCommand()

  data class SetupWeekHeaderTitle(val firstDay: DateTime, val lastDay: DateTime) :
      GroceryListCommand()

  /**
   * itemPos is the position of the swiped item to put back.
   */
  data class RollbackSwipedItem(val itemPos: Int) : GroceryListCommand()
  data class ShowErrorSnackbar(val message: RString) : GroceryListCommand()
  data class NavigateToProductCategoryFragment(val args: ProductCategoryArgs) : GroceryListCommand()
  data class NavigateToSearchIngredientsFragment(val args: SearchIngredientsArgs) :
      GroceryListCommand()

  data class ShowDialogWithIngredients(val recipes: List<String>) : GroceryListCommand()
  data class NavigateToDownloadPdf(val args: DownloadPdfArgs) : GroceryListCommand()
  /**
   * An object holds no state, so every emission of it is the same instance and compares equal.
   */
  object ShowDownloadPdfOrEmailBubble : GroceryListCommand()
  object NavigateToSendEmail : GroceryListCommand()
  data class ChangeProgressBarVisible(val isVisible: Boolean) : GroceryListCommand()
  data class LaunchIntent(val intent: Intent) : GroceryListCommand()
  object ShowAddGroceryItemBubble : GroceryListCommand()
  object ShowPopupToolbarMenu : GroceryListCommand()
}
