/*
 * Defines the user inputs the search-meals screen reports: a left toolbar icon tap, a barcode icon
 * tap carrying the screen's arguments, and query text edits.
 */
package com.velrodor.feature.searchmeals.parent.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs

sealed class SearchMealsAction : ViewAction {
    object OnLeftToolbarIconClicked : SearchMealsAction()
    data class OnBarcodeIconClicked(val args: SearchMealsArgs) : SearchMealsAction()
    data class OnSearchQueryChanged(val searchQuery: String) : SearchMealsAction()
}
