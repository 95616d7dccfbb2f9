/*
 * Events ButtonDelegate emits; the single case carries the tapped button's ButtonType.
 */
package com.velrodor.base.ui.delegates.button

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ButtonDelegateEvent : DelegateEvent {
    data class OnButtonClicked(val buttonType: ButtonType) : ButtonDelegateEvent()
}
