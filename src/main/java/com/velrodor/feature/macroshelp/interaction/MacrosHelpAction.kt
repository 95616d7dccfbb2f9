/*
 * Defines the events a macros help screen reports as ViewAction values; a header tap carries the
 * tapped list item, and the other two carry no data.
 */
package com.velrodor.feature.macroshelp.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class MacrosHelpAction : ViewAction {
    data class HeaderClicked(
        val item: BaseDelegateItem
    ) : MacrosHelpAction()

    object ScreenStarted : MacrosHelpAction()

    object BackClicked : MacrosHelpAction()
}
