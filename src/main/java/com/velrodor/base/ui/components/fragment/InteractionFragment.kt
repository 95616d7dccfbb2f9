/*
 * Adds view model wiring to a cached-view fragment. After the parent's view setup, the model's
 * viewCommands and disposableViewCommands are observed, and each command in an emitted list is
 * rendered in order. postAction logs an action and forwards it to onAction. The observeByAction
 * helpers map observed values to actions. The Lifecycle overloads act on a value only if that
 * lifecycle is resumed when the value arrives.
 */
package com.velrodor.base.ui.components.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.bugfender.sdk.Bugfender
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.components.viewmodel.ViewCommand

abstract class InteractionFragment<VB : ViewBinding,
    VC : ViewCommand,
    VA : ViewAction,
    VM : InteractionViewModel<VC, VA>,
    > : CachedViewFragment<VB>(), Commanded<VC, VA, VM> {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before the observers are registered, so onFirstLaunch and onEveryLaunch finish
        // before any command can be rendered.
        super.onViewCreated(view, savedInstanceState)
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

    /**
     * In this overload and in observe below, a value arriving while the lifecycle is below
     * RESUMED, for example while paused, is dropped rather than held. No action is posted for that
     * value later.
     */
    fun <T> LiveData<T>.observeByAction(
        lifecycle: Lifecycle,
        observer: (T) -> VA
    ) = observeBy {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { postAction(observer(it)) }
    }

    fun <T> LiveData<T>.observe(
        lifecycle: Lifecycle,
        observer: (T) -> Unit
    ) = observeBy {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { observer(it) }
    }
}
