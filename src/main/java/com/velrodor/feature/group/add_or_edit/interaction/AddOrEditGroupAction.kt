/*
 * Defines the closed set of events a ViewAction consumer can receive for adding or editing a
 * group: view creation, image pick and clear, form updates, meal add and removal, save, back
 * navigation and delete confirmations. Since the class is sealed, every subtype is declared here,
 * so a when over it can be exhaustive.
 */
package com.velrodor.feature.group.add_or_edit.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.meal.UiMeal
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.group.add_or_edit.validation.AddOrEditGroupInput
import java.io.File

sealed class AddOrEditGroupAction: ViewAction {
    object OnViewCreated: AddOrEditGroupAction()

    data class ImageSelected(val image: File): AddOrEditGroupAction()
    object ImageCleared: AddOrEditGroupAction()

    data class FormUpdated(val update: FormUpdate<AddOrEditGroupInput>): AddOrEditGroupAction()

    object OnAddMealClicked: AddOrEditGroupAction()
    data class OnAddMealResult(val item: MealToAddOrEdit): AddOrEditGroupAction()

    data class OnClearIconClicked(val item: UiMeal): AddOrEditGroupAction()

    object SaveClicked: AddOrEditGroupAction()

    data class OnBackPressed(val name: String?): AddOrEditGroupAction()
    object OnRightToolbarIconClicked: AddOrEditGroupAction()
    object OnDeleteGroupDialogAccept: AddOrEditGroupAction()

    /**
     * The variant id is nullable, so a confirmation can carry only a meal id.
     */
    data class OnDeleteItemDialogAccept(val mealId: Long, val variantId: Long?): AddOrEditGroupAction()
}
