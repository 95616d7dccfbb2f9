/*
 * Defines the ViewCommand values sent back to the macros help screen: a whole list of items to
 * show, a request to go back, or a list position to animate to.
 */
package com.velrodor.feature.macroshelp.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class MacrosHelpCommand : ViewCommand {
    data class SubmitList(val list: List<BaseDelegateItem>) : MacrosHelpCommand()
    object NavigateBack: MacrosHelpCommand()
    data class AnimateToPosition(val position: Int) : MacrosHelpCommand()
}
