/*
 * One-time commands posted to the view: open the subscription chooser with a plus-page flag, or
 * launch an Intent.
 */
package com.velrodor.feature.gopremium.interaction

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class GoPremiumCommand : ViewCommand {
    data class NavigateToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean
    ) : GoPremiumCommand()
    data class LaunchIntent(val intent: Intent) : GoPremiumCommand()
}
