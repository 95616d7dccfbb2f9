/*
 * Click events that an ingredient row sends, each carrying the bound UiSimpleIngredient so
 * handlers know which row was tapped.
 */
package com.velrodor.base.ui.delegates.ingredient

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class SimpleIngredientDelegateEvent: DelegateEvent
{
    data class OnAddProductIconClicked(val item: UiSimpleIngredient): SimpleIngredientDelegateEvent()
    data class OnItemClicked(val item: UiSimpleIngredient): SimpleIngredientDelegateEvent()
}
