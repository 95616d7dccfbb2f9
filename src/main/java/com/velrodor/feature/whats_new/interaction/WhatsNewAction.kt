/*
 * Closed set of two ViewAction events; only the button click carries WhatsNewArgs.
 */
package com.velrodor.feature.whats_new.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.whats_new.model.WhatsNewArgs

sealed class WhatsNewAction : ViewAction {
    object OnScreenStarted : WhatsNewAction()
    data class OnButtonClicked(val args: WhatsNewArgs) : WhatsNewAction()
}
