package com.velrodor.base.ui.components.activity

import android.os.Bundle
import com.bugfender.sdk.Bugfender
import com.velrodor.base.ui.components.fragment.Commanded
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand

/**
 * This class supports an interactive flavor of the base activity by attaching a commanded view model
 *
 * @param VC View command type
 * @param VA View action type
 * @param VM View model type
 */
abstract class InteractionActivity<VC : ViewCommand, VA : ViewAction, VM : InteractionViewModel<VC, VA>> : BaseActivity(),
    Commanded<VC, VA, VM> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the content view is set before any command renders. Each
        // batch is rendered first, then logged as one entry.
        viewModel.viewCommands.observeBy { commands ->
            commands.forEach(::renderCommand)
            Bugfender.i(
                this.javaClass.simpleName,
                commands.joinToString { "viewCommands: ${it.javaClass.simpleName}" }
            )
        }

        // Rendered the same way as viewCommands, with a different log prefix.
        viewModel.disposableViewCommands.observeBy { commands ->
            commands.forEach(::renderCommand)
            Bugfender.i(
                this.javaClass.simpleName,
                commands.joinToString { "disposableViewCommands: ${it.javaClass.simpleName}" }
            )
        }
    }

    fun postAction(action: VA) {
        // Logged before forwarding, so the entry comes before any commands the action triggers.
        Bugfender.i(this.javaClass.simpleName, "action: ${action.javaClass.simpleName}")
        viewModel.onAction(action)
    }
}
