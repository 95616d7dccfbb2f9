/*
 * Contract for fragments that supply a view model and render each command it emits through
 * renderCommand.
 */
package com.velrodor.base.ui.components.fragment

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand

interface Commanded<VC : ViewCommand, VA : ViewAction, VM : InteractionViewModel<VC, VA>> {

    val viewModel: VM

    fun renderCommand(command: VC)
}
