/*
 * Lists the one-shot view commands of the grocery search screen as data classes with payloads.
 * They carry snackbar and full-screen error messages, progress bar visibility, list items to
 * render, and the arguments for opening the add-item screen.
 */
package com.velrodor.feature.addgroceryitem.search.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs

internal sealed class SearchGroceryItemCommand : ViewCommand {

    data class ShowErrorSnackbar(val message: RString) : SearchGroceryItemCommand()
    data class ChangeProgressBarVisible(val isVisible: Boolean) : SearchGroceryItemCommand()
    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : SearchGroceryItemCommand()
    data class RenderError(val message: RString, val sendToSupport: Boolean) : SearchGroceryItemCommand()
    data class NavigateToAddProductFragment(val args: AddGroceryItemArgs) : SearchGroceryItemCommand()
}
