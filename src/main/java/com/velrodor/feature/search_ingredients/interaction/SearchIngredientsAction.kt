/*
 * Lists the user events that the search screen sends to its view model. Setup arguments, typed
 * queries and clicked items travel as data classes, and the argument-free icon clicks are
 * singleton objects.
 */
package com.velrodor.feature.search_ingredients.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs

sealed class SearchIngredientsAction : ViewAction {
  data class OnViewCreated(val args: SearchIngredientsArgs) : SearchIngredientsAction()

  data class OnSearchQueryEntered(val query: String) : SearchIngredientsAction()

  data class OnGroceryItemClicked(val item: UiSimpleIngredient) : SearchIngredientsAction()

  /**
   * A singleton, because the event carries no data and all instances would be equal.
   */
  object OnBackIconClicked : SearchIngredientsAction()

  object OnBarcodeIconClicked : SearchIngredientsAction()
}
