/*
 * Carries the tapped Entry out of both EntryDelegate and GridEntryDelegate, so a consumer handles
 * clicks from either in the same way.
 */
package com.velrodor.base.ui.delegates.entry

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class EntryDelegateEvent : DelegateEvent {
    data class ItemClicked(val entry: Entry) : EntryDelegateEvent()
}
