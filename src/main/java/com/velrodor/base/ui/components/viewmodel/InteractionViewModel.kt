/*
 * Merges the view commands of several interactors into this view model's own two streams, so a
 * view observes one place. Each interactor's regular and disposable commands are forwarded as they
 * arrive. Subclasses handle input in onAction and emit their own commands directly or through the
 * sequence builders. On clearing, the base class detaches the forwarding observers before every
 * interactor is cleared.
 */
package com.velrodor.base.ui.components.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velrodor.base.flow.livedata.SingleLiveData
import com.velrodor.base.ui.components.interactor.BaseInteractor
import kotlin.sequences.sequence

abstract class InteractionViewModel<VC : ViewCommand, VA: ViewAction>(
    private vararg val interactors: BaseInteractor<VC>
) : BaseViewModel() {

    private val _viewCommands = MutableLiveData<List<VC>>()

    val viewCommands: LiveData<List<VC>>
        get() = _viewCommands

    private val _disposableViewCommands = SingleLiveData<List<VC>>()

    val disposableViewCommands: LiveData<List<VC>>
        get() = _disposableViewCommands

    /**
     * This block runs after the LiveData fields above are set. Since observeForever can deliver an
     * interactor's current value at once, moving it higher would write to fields that are not yet
     * set.
     */
    init {
        interactors.forEach { interactor ->
            observeInteractor(interactor)
        }
    }

    abstract fun onAction(action: VA)

    protected fun postCommands(vararg commands: VC) {
        _viewCommands.value = commands.toList()
    }

    /**
     * Runs block eagerly and posts all yielded commands as one list, for example yield(a) then
     * yield(b) posts [a, b].
     */
    protected fun commands(block: suspend SequenceScope<VC>.() -> Unit) {
        postCommands(sequence(block).toList())
    }

    protected fun disposableCommands(block: suspend SequenceScope<VC>.() -> Unit) {
        postDisposableCommands(sequence(block).toList())
    }

    protected fun postCommands(commands: List<VC>) {
        _viewCommands.value = commands
    }

    fun postDisposableCommands(vararg commands: VC) {
        _disposableViewCommands.value = commands.toList()
    }

    fun postDisposableCommands(commands: List<VC>) {
        _disposableViewCommands.value = commands
    }

    private fun observeInteractor(
        interactor: BaseInteractor<VC>
    ) {
        observe(interactor.viewCommands) { commands ->
            postCommands(commands)
        }
        observe(interactor.disposableViewCommands) { commands ->
            postDisposableCommands(commands)
        }
    }

    override fun onCleared() {
        super.onCleared()
        interactors.forEach { interactor ->
            interactor.clear()
        }
    }
}
