/*
 * Declares the closed set of view commands for a screen that adds or edits a meal group, covering
 * form validation, saving results, navigation, snackbars, dialogs and setting an image.
 */
package com.velrodor.feature.group.add_or_edit.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.delegates.meal.UiMeal
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInput
import java.io.File

/**
 * Because the class is sealed, every subtype lives here, so a when over these commands can be
 * exhaustive and a new command forces each such when to handle it.
 */
sealed class AddOrEditGroupCommand : ViewCommand {

    object ValidateForm : AddOrEditGroupCommand()

    object SaveResult : AddOrEditGroupCommand()

    object SaveResultRemovedGroup : AddOrEditGroupCommand()

    object NavigateUpAndSaveResult : AddOrEditGroupCommand()

    object NavigateToMyGroupsFragment : AddOrEditGroupCommand()

    object NavigateUp : AddOrEditGroupCommand()

    object ShowSnackBarEmptyMeals : AddOrEditGroupCommand()

    data class NavigateToToSearchMealsFragment(val args: ChooseRecipeArgs) : AddOrEditGroupCommand()

    data class RenderValidations(val validations: List<FormValidation<AddOrEditGroupInput>>) : AddOrEditGroupCommand()

    data class PopulateInputs(val groupName: String): AddOrEditGroupCommand()

    data class ShowSnackbar(val message: RString): AddOrEditGroupCommand()

    /**
     * Both the meal and the group are nullable, so a receiver has to use deleteGroup and null
     * checks to tell which target the dialog concerns.
     */
    data class ShowDialog(val message: Int, val itemToDelete: UiMeal?, val mealGroup : UiMealGroup?, val deleteGroup: Boolean) : AddOrEditGroupCommand()

    data class ShowDialogOnBackPressed(val message: Int) : AddOrEditGroupCommand()

    data class SetImage(val file: File) : AddOrEditGroupCommand()
}
