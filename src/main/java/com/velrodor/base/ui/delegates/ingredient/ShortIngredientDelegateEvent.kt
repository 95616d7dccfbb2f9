/*
 * Sealed set of events that a short ingredient row emits. OnCheckboxShortIngredientClick carries
 * isOptional, which is true when the click leaves the checkbox unchecked, and
 * OnAddShortIngredientClick may carry a null group title.
 */
package com.velrodor.base.ui.delegates.ingredient

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ShortIngredientDelegateEvent : DelegateEvent {
    data class OnShortIngredientClick(val ingredient: UiIngredient) : ShortIngredientDelegateEvent()
    data class OnAddShortIngredientClick(val groupTitle: String?) : ShortIngredientDelegateEvent()
    data class OnRemoveShortIngredientClick(val ingredient: UiIngredient) : ShortIngredientDelegateEvent()
    data class OnCheckboxShortIngredientClick(
        val ingredient: UiIngredient,
        val isOptional: Boolean,
    ) : ShortIngredientDelegateEvent()
}
