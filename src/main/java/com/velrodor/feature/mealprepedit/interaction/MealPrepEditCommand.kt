/*
 * Defines a closed set of commands a view model can send to its view, each a ViewCommand. Because
 * the class is sealed, a when over it can cover every case without an else branch.
 */
package com.velrodor.feature.mealprepedit.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.mealprepedit.model.UiCreateMealPrepContent

sealed class MealPrepEditCommand : ViewCommand {
    data class SetFieldsValues(
        val mealTypes: List<MealType>,
        val content: UiCreateMealPrepContent
    ) : MealPrepEditCommand()

    data class SetFormFieldsVisibility(val mealTypes: List<MealType>) : MealPrepEditCommand()

    data class SetRecipeName(val name: String) : MealPrepEditCommand()

    data class SetProgress(val isLoading: Boolean) : MealPrepEditCommand()

    data class ShowSnackbar(val message: RString) : MealPrepEditCommand()

    /**
     * ValidateForm and PopUp carry no data, so each is a single shared object rather than a new
     * instance per emission.
     */
    object ValidateForm : MealPrepEditCommand()

    data class SaveFragmentResult(val resultCode: Int) : MealPrepEditCommand()

    object PopUp : MealPrepEditCommand()
}
