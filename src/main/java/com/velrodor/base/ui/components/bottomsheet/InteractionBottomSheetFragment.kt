/*
 * Connects a bottom sheet to an InteractionViewModel in both directions. Once the view exists, it
 * observes the model's two command streams and renders each received command. In the other
 * direction, postAction carries actions back to onAction. Every command batch and every action is
 * logged to Bugfender under the concrete class's simple name.
 */
package com.velrodor.base.ui.components.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.bugfender.sdk.Bugfender
import com.velrodor.base.ui.components.fragment.Commanded
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand

abstract class InteractionBottomSheetFragment<
    VB : ViewBinding,
    VC : ViewCommand,
    VA : ViewAction,
    VM : InteractionViewModel<VC, VA>,
    > : BaseBottomSheetFragment<VB>(), Commanded<VC, VA, VM> {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is a list, so for [A, B] A renders before B, and then one line,
        // "viewCommands: A, viewCommands: B", is logged; the inner it is each command.
        viewModel.viewCommands.observeBy {
            it.forEach { command -> renderCommand(command) }
            Bugfender.i(
                javaClass.simpleName,
                it.joinToString { "viewCommands: ${it::class.java.simpleName}" }
            )
        }
        viewModel.disposableViewCommands.observeBy {
            it.forEach { command -> renderCommand(command) }
            Bugfender.i(
                javaClass.simpleName,
                it.joinToString { "disposableViewCommands: ${it::class.java.simpleName}" }
            )
        }
    }

    fun postAction(action: VA) {
        Bugfender.i(
            javaClass.simpleName,
            "action: ${action::class.java.simpleName}"
        )
        viewModel.onAction(action)
    }

    fun <T> LiveData<T>.observeByAction(
        observer: (T) -> VA
    ) = observeBy { postAction(observer(it)) }
}
