/*
 * Closed set of two stateless ViewAction events, so a when over it needs no else branch.
 */
package com.velrodor.feature.whats_new.onetime.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class WhatsNewOneTimeAction : ViewAction {
    object OnScreenStarted : WhatsNewOneTimeAction()

    object OnCancelClicked : WhatsNewOneTimeAction()
}
