/*
 * Holds the search text as observable state and turns screen actions into commands for the
 * fragment. On creation it posts a command to show the keyboard. Query changes only update
 * searchQuery. Toolbar, barcode and browse actions post navigation commands through
 * postDisposableCommands. onBrowseRecipesClicked is called directly, not through onAction.
 */
package com.velrodor.feature.searchmeals.parent

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerType
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsAction
import com.velrodor.feature.searchmeals.parent.interaction.SearchMealsCommand
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchMealsViewModel : InteractionViewModel<SearchMealsCommand, SearchMealsAction>() {
  /**
   * Starts as an empty string, and a StateFlow keeps only its latest value, so a new collector
   * gets the current query straight away.
   */
  private val _searchQuery: MutableStateFlow<String> = MutableStateFlow("")
  val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

  init {
    // Runs once per ViewModel instance, which outlives configuration changes, so rotating the
    // screen does not post ShowKeyboard again.
    postDisposableCommands(SearchMealsCommand.ShowKeyboard)
  }

  override fun onAction(action: SearchMealsAction) {
    when (action) {
      is SearchMealsAction.OnSearchQueryChanged -> {
        onSearchQueryChanged(action.searchQuery)
      }

      SearchMealsAction.OnLeftToolbarIconClicked -> postDisposableCommands(SearchMealsCommand.NavigateUp)

      is SearchMealsAction.OnBarcodeIconClicked -> onBarcodeIconClicked(action.args)
    }
  }

  private fun onBarcodeIconClicked(args: SearchMealsArgs) {
    // The scanner reuses the screen's navigationContext, and its type is always BARCODE.
    postDisposableCommands(
      SearchMealsCommand.NavigateToBarcodeScannerFragment(
        BarcodeScannerArgs(
          args.navigationContext,
          BarcodeScannerType.BARCODE
        )
      )
    )
  }

  private fun onSearchQueryChanged(searchQuery: String) {
    _searchQuery.value = searchQuery
  }

  fun onBrowseRecipesClicked() {
    // Both commands are posted in one call with SaveResult first, so the result is saved before
    // NavigateUp leaves the screen.
    postDisposableCommands(SearchMealsCommand.SaveResult, SearchMealsCommand.NavigateUp)
  }
}
