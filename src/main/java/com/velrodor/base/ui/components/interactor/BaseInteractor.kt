/*
 * Holds logic shared by interactors. Subclasses push lists of view commands into two LiveData
 * streams that an owner observes, and they can watch other LiveData through observe. Those
 * observers are attached with observeForever, so they stay active whatever the lifecycle until
 * clear is called. The clear call also disposes the Rx subscriptions kept in compositeDisposable.
 */
package com.velrodor.base.ui.components.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velrodor.base.flow.lifecycle.HasCompositeDisposable
import com.velrodor.base.flow.livedata.SingleLiveData
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import io.reactivex.disposables.CompositeDisposable

abstract class BaseInteractor<VC : ViewCommand> : HasCompositeDisposable {

    override val compositeDisposable = CompositeDisposable()

    /**
     * Maps each observed source to its observer so that clear can detach every one of them later.
     */
    private val liveDataMap = mutableMapOf<LiveData<*>, Observer<*>>()

    private val _viewCommands = MutableLiveData<List<VC>>()

    val viewCommands: LiveData<List<VC>>
        get() = _viewCommands

    private val _disposableViewCommands = SingleLiveData<List<VC>>()

    val disposableViewCommands: LiveData<List<VC>>
        get() = _disposableViewCommands

    protected fun <T> observe(
        source: LiveData<T>,
        observer: (T) -> Unit
    ): LiveData<T> {
        val observerInLiveData = Observer<T>(observer)
        source.observeForever(observerInLiveData)
        liveDataMap[source] = observerInLiveData
        return source
    }

    fun postCommands(vararg commands: VC) {
        // Setting value is a main-thread LiveData write, so commands must be posted from the main
        // thread.
        _viewCommands.value = commands.toList()
    }

    fun postCommands(commands: List<VC>) {
        _viewCommands.value = commands
    }

    fun postDisposableCommands(vararg commands: VC) {
        _disposableViewCommands.value = commands.toList()
    }

    fun postDisposableCommands(commands: List<VC>) {
        _disposableViewCommands.value = commands
    }

    fun clear() {
        compositeDisposable.clear()
        removeLiveDataObservers()
    }

    private fun removeLiveDataObservers() = liveDataMap.forEach { (liveData, observer) ->
        @Suppress("UNCHECKED_CAST")
        liveData.removeObserver(observer as Observer<in Any?>)
    }
}
