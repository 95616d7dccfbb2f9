/*
 * Defines the sealed set of ViewAction events for the more screen: screen start, the edit-profile
 * tap, and taps on an Entry.
 */
package com.velrodor.feature.more.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.entry.Entry

sealed class MoreAction : ViewAction {
    object OnScreenStarted : MoreAction()
    object OnEditProfileClicked: MoreAction()
    data class OnEntryClicked(val entry: Entry) : MoreAction()
}
