/*
 * Events this delegate sends up; a link tap carries the clicked URL string.
 */
package com.velrodor.base.ui.delegates.instructions

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class InstructionsDelegateEvent : DelegateEvent {

    data class OnInstructionLinkClicked(val link: String) : InstructionsDelegateEvent()
}
