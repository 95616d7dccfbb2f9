/*
 * Defines the sealed set of click events that an optional-ingredient list row reports through
 * DelegateEvent. Every case except AddClicked carries the affected UiIngredient, and being sealed
 * lets a handler's when cover all cases exhaustively.
 */
package com.velrodor.base.ui.delegates.ingredientoptional

import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class IngredientOptionalDelegateEvent : DelegateEvent {
    /**
     * Unlike the other cases, this carries only a nullable group title, not an ingredient.
     */
    data class AddClicked(val groupTitle: String?) : IngredientOptionalDelegateEvent()
    data class DeleteClicked(val ingredient: UiIngredient) : IngredientOptionalDelegateEvent()
    data class CheckboxClicked(val ingredient: UiIngredient, val isChecked: Boolean): IngredientOptionalDelegateEvent()
    data class IngredientClicked(val ingredient: UiIngredient) : IngredientOptionalDelegateEvent()
    data class ReplaceClicked(val ingredient: UiIngredient) : IngredientOptionalDelegateEvent()
}
