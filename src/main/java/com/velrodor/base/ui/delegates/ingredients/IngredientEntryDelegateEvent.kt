/*
 * Events the ingredient delegate emits; a link click carries the ingredient's link.
 */
package com.velrodor.base.ui.delegates.ingredients

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class IngredientEntryDelegateEvent : DelegateEvent {
    data class OnIngredientLinkClicked(val link: String?) : IngredientEntryDelegateEvent()
}
