/*
 * Events emitted by the profile row; EditClicked carries the clicked profile.
 */
package com.velrodor.base.ui.delegates.profile

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ProfileDelegateEvent : DelegateEvent {
    data class EditClicked(val item: UiProfile) : ProfileDelegateEvent()
}
