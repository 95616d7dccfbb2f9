/*
 * Turns each SupportWebViewAction from the support web view screen into one SupportWebViewCommand,
 * which the fragment then carries out. The progress view is shown from construction and hidden
 * when a page finishes. Links outside the support domain are turned into browser intents through
 * IntentFactory, and the fragment starts them.
 */
package com.velrodor.feature.supportwebview

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnContactUsClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnLeftToolbarIconClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnLinkClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnPageFinished
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnSystemBackPressedClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.ChangeProgressViewVisibility
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.LaunchIntent
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateBack
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateToSupportFragment
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateUp

class SupportWebViewViewModel(
    private val intentFactory: IntentFactory,
) : InteractionViewModel<SupportWebViewCommand, SupportWebViewAction>() {

    init {
        // Posted at construction, so the progress view is visible before the first page has
        // finished loading.
        postDisposableCommands(ChangeProgressViewVisibility(true))
    }

    override fun onAction(action: SupportWebViewAction) {
        when (action) {
            // The toolbar icon leaves the screen at once through NavigateUp. The system back press
            // sends NavigateBack instead, so the fragment can step through the WebView history
            // first.
            OnLeftToolbarIconClicked -> postDisposableCommands(NavigateUp)
            OnSystemBackPressedClicked -> postDisposableCommands(NavigateBack)
            OnContactUsClicked -> postDisposableCommands(NavigateToSupportFragment)
            OnPageFinished -> postDisposableCommands(ChangeProgressViewVisibility(false))
            is OnLinkClicked -> postDisposableCommands(
                LaunchIntent(
                    intentFactory.createBrowserIntent(action.url, IntentSource.MORE)
                )
            )
        }
    }
}
