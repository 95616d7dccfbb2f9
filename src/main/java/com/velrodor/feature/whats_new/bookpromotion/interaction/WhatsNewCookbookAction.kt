/*
 * Closed set of ViewAction events, so a when over it can cover every case without an else branch.
 */
package com.velrodor.feature.whats_new.bookpromotion.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.whats_new.model.WhatsNewArgs

sealed class WhatsNewCookbookAction : ViewAction {
    object OnScreenStarted : WhatsNewCookbookAction()
    object OnRegisterCookbookClicked : WhatsNewCookbookAction()
    object OnFirstSpanClicked : WhatsNewCookbookAction()
    object OnSecondSpanClicked : WhatsNewCookbookAction()
    object OnCancelClicked : WhatsNewCookbookAction()
    /**
     * This is the only event that carries a payload; as a data class, two instances with equal
     * args are equal.
     */
    data class OnOrderNowClicked(val args: WhatsNewArgs) : WhatsNewCookbookAction()
    object OnBarcodeScannerFragmentResultReceived : WhatsNewCookbookAction()
}
