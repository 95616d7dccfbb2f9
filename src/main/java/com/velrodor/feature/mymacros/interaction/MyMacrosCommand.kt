/*
 * One-shot outputs posted by MyMacrosViewModel for the view to show progress, render the list or
 * errors, and navigate.
 */
package com.velrodor.feature.mymacros.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs

sealed class MyMacrosCommand : ViewCommand {
    /**
     * Sent as true on Progress and as false alongside every Success or Error result.
     */
    data class ChangeProgressBarVisible(val isVisible: Boolean) : MyMacrosCommand()

    /**
     * Holds either the charted macros or the empty-macros delegates.
     */
    data class RenderDelegates(
        val delegates: List<BaseDelegateItem>,
    ) : MyMacrosCommand()

    object NavigateToCalculateMyMacrosFragment : MyMacrosCommand()

    /**
     * Args carry the cached macros, or zeros when none have loaded.
     */
    data class NavigateToManuallyEnterMyMacrosFragment(
        val args: MyMacrosEnterManuallyArgs,
    ) : MyMacrosCommand()

    data class RenderErrorView(
        val message: RString,
    ) : MyMacrosCommand()

    object NavigateToMacrosHelpFragment : MyMacrosCommand()
}
