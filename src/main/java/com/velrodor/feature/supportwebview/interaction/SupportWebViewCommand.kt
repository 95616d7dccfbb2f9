/*
 * ViewCommand results for the support web view screen: go back, go up, open the support fragment,
 * launch a given Intent, or show or hide the progress view.
 */
package com.velrodor.feature.supportwebview.interaction

import android.content.Intent

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class SupportWebViewCommand : ViewCommand {

    object NavigateBack : SupportWebViewCommand()

    object NavigateUp : SupportWebViewCommand()

    data class LaunchIntent(val intent: Intent) : SupportWebViewCommand()

    object NavigateToSupportFragment : SupportWebViewCommand()

    data class ChangeProgressViewVisibility(val isVisible: Boolean) : SupportWebViewCommand()
}
