/*
 * Closed set of events the support web view screen can report as a ViewAction; only the link click
 * carries data, the clicked URL.
 */
package com.velrodor.feature.supportwebview.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class SupportWebViewAction : ViewAction {

    object OnLeftToolbarIconClicked : SupportWebViewAction()

    data class OnLinkClicked(val url: String) : SupportWebViewAction()

    object OnContactUsClicked : SupportWebViewAction()

    object OnSystemBackPressedClicked : SupportWebViewAction()

    object OnPageFinished: SupportWebViewAction()
}
