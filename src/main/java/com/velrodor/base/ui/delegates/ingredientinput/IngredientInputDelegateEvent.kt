/*
 * Events from the input delegate; InputUpdated carries the row with its text already updated.
 */
package com.velrodor.base.ui.delegates.ingredientinput

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class IngredientInputDelegateEvent : DelegateEvent {
    data class InputUpdated(val item: IngredientInput): IngredientInputDelegateEvent()
}
