/*
 * Defines one-off effects for the search-meals screen to perform: navigating up, showing the
 * keyboard, saving a result, or opening the barcode scanner.
 */
package com.velrodor.feature.searchmeals.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs

sealed class SearchMealsCommand : ViewCommand {
    object NavigateUp : SearchMealsCommand()
    object ShowKeyboard : SearchMealsCommand()
    object SaveResult : SearchMealsCommand()
    data class NavigateToBarcodeScannerFragment(val args: BarcodeScannerArgs) : SearchMealsCommand()
}
