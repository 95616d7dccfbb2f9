/*
 * Lists the screen updates the view model posts: progress bar visibility, rendered list items, or
 * an error view.
 */
package com.velrodor.feature.totalmacros.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class TotalMacrosCommand : ViewCommand {

    object ShowProgressBar : TotalMacrosCommand()
    object HideProgressBar : TotalMacrosCommand()
    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : TotalMacrosCommand()

    /**
     * errorMessage is a string resource id, not display text.
     */
    data class RenderErrorView(val errorMessage: Int) : TotalMacrosCommand()
}
