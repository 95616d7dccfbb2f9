/*
 * Instructions the view model sends back to the add-grocery-item view: read the selected category,
 * refresh the name suggestions, validate the form or show its results, toggle the progress bar,
 * leave with the item, or show an error message.
 */
package com.velrodor.feature.addgroceryitem.add.interaction

import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInput

sealed class AddGroceryItemCommand : ViewCommand {

    object GetSelectedCategory : AddGroceryItemCommand()

    data class UpdateNameSuggestions(val names: List<String>) : AddGroceryItemCommand()

    object ValidateForm : AddGroceryItemCommand()

    data class RenderValidations(
        val validations: List<FormValidation<AddGroceryItemInput>>
    ) : AddGroceryItemCommand()

    data class ChangeProgressBarVisible(val isVisible: Boolean) : AddGroceryItemCommand()

    /**
     * Carries the NetworkGroceryItem that is handed back as the screen's result before navigating
     * up.
     */
    data class ReturnResultAndNavigateUp(
        val networkGroceryItem: NetworkGroceryItem,
    ) : AddGroceryItemCommand()

    data class ShowErrorSnackbar(val message: RString) : AddGroceryItemCommand()
}
