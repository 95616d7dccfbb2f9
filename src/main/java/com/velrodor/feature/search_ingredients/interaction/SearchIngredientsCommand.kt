/*
 * Lists the one-shot instructions that the view model sends back to the search screen. They cover
 * handing back a chosen result, moving to another screen, showing an error and closing the
 * keyboard. Commands that carry data are data classes, and the rest are singleton objects.
 */
package com.velrodor.feature.search_ingredients.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsResult

sealed class SearchIngredientsCommand : ViewCommand {
  data class SaveResult(val args: SearchIngredientsResult) : SearchIngredientsCommand()

  object NavigateUp : SearchIngredientsCommand()

  object NavigateToBarcodeScannerFragment : SearchIngredientsCommand()

  data class NavigateToAddProductFragment(val args: AddGroceryItemArgs) : SearchIngredientsCommand()

  data class NavigateToAddIngredientFragment(val args: AddIngredientArgs) : SearchIngredientsCommand()

  /**
   * The message is an RString rather than plain text, so the view turns it into displayable text.
   */
  data class ShowErrorSnackbar(val message: RString) : SearchIngredientsCommand()

  object HideSoftKeyboard : SearchIngredientsCommand()
}
