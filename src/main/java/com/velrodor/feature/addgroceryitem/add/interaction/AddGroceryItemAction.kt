/*
 * User inputs that the add-grocery-item view sends to its view model: a collected category id,
 * which may be null, a typed name, form field updates and the add tap.
 */
package com.velrodor.feature.addgroceryitem.add.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.addgroceryitem.add.validation.AddGroceryItemInput

sealed class AddGroceryItemAction : ViewAction {

    data class SelectedCategoryWasCollected(val categoryId: Long?) : AddGroceryItemAction()

    data class NameUpdated(val name: String) : AddGroceryItemAction()

    data class FormUpdated(val updates: FormUpdate<AddGroceryItemInput>) : AddGroceryItemAction()

    object OnAddProductClicked : AddGroceryItemAction()
}
