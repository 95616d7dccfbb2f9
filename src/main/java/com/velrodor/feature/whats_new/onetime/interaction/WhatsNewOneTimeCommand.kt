/*
 * Sealed ViewCommand hierarchy whose only member is a data-free singleton object.
 */
package com.velrodor.feature.whats_new.onetime.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class WhatsNewOneTimeCommand : ViewCommand {
    object NavigateToMacroTrackerFragment : WhatsNewOneTimeCommand()
}
