/*
 * Event emitted when an add row is tapped, carrying its source and optional group title.
 */
package com.velrodor.base.ui.delegates.addbutton

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class AddButtonDelegateEvent : DelegateEvent {
    data class AddClicked(
        val source: AddButtonDelegateEventSource,
        val ingredientGroupTitle: String?
    ) : AddButtonDelegateEvent()
}
