/*
 * Sealed set of ingredient list events, each carrying the clicked ingredient, the nullable group
 * title for an add, or a checkbox's new checked state.
 */
package com.velrodor.base.ui.delegates.ingredient

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class IngredientDelegateEvent : DelegateEvent {
    data class IngredientClicked(val ingredient: UiIngredient) : IngredientDelegateEvent()
    data class DeleteClicked(val ingredient: UiIngredient) : IngredientDelegateEvent()
    data class AddClicked(val groupTitle: String?) : IngredientDelegateEvent()
    data class CheckboxClicked(
        val ingredient: UiIngredient,
        val isChecked: Boolean,
    ) : IngredientDelegateEvent()
}
