/*
 * Closed set of three ViewCommand navigations; only the CalculateMyMacros one carries arguments,
 * and the other two are argument-free singletons.
 */
package com.velrodor.feature.whats_new.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs

sealed class WhatsNewCommand : ViewCommand {
    object NavigateToSelectAppVersionFragment : WhatsNewCommand()
    object NavigateToMacroTrackerFragment : WhatsNewCommand()
    data class NavigateToCalculateMyMacrosFragment(val args: CalculateMyMacrosArgs) : WhatsNewCommand()
}
