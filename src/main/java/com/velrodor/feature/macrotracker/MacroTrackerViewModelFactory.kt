/*
 * Builds MacroTrackerViewModel instances from the fragment's Kodein container. Each instance gets
 * the SavedStateHandle that the saved-state factory base class creates from the fragment's
 * registry, with the given bundle as defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.macrotracker

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class MacroTrackerViewModelFactory(
    fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    /**
     * Kept as its own field because the constructor parameter is otherwise only passed to the
     * superclass.
     */
    private val fragment: Fragment = fragment

    // Looks up a SavedStateHandle-taking factory for the view model in the fragment's DI container.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The fragment must implement DIAware, or this cast throws ClassCastException.
        val direct = (fragment as DIAware).direct
        val factory = direct.Factory(
            GenericJVMTypeTokenDelegate(
                typeToken(SavedStateHandleTypeToken().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java
            ),
            GenericJVMTypeTokenDelegate(
                typeToken(MacroTrackerViewModelTypeToken().superType) as JVMTypeToken<MacroTrackerViewModel>,
                MacroTrackerViewModel::class.java
            ),
            tag
        )
        // The result always comes from the MacroTrackerViewModel binding, whatever modelClass asks
        // for, so the unchecked cast to T holds only when that class is requested.
        return factory.invoke(handle) as T
    }
}
