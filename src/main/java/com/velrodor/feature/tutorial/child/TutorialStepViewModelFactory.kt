/*
 * Builds TutorialStepViewModel through Kodein, using a SavedStateHandle supplied by the AndroidX
 * saved state factory. The base class builds the handle from the fragment's saved state and
 * argsBundle, then calls create.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.tutorial.child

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

internal class TutorialStepViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    argsBundle: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, argsBundle) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Resolves the view model from Kodein as a factory taking the saved state handle.
        val direct = (fragment as DIAware).direct
        // The superType of each TypeReference subclass carries the full generic type, which
        // becomes the token for the lookup.
        val handleToken = typeToken(TutorialStepSavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>
        val viewModelToken = typeToken(TutorialStepViewModelType().superType) as JVMTypeToken<TutorialStepViewModel>
        // The binding is found by argument type, result type and tag, so the tag must match the
        // one it was bound with. The default from the producer is null.
        val factory = direct.Factory(
            GenericJVMTypeTokenDelegate(handleToken, SavedStateHandle::class.java),
            GenericJVMTypeTokenDelegate(viewModelToken, TutorialStepViewModel::class.java),
            tag,
        )

        // Each call builds a new instance from the handle that the base class supplied.
        return factory(handle) as T
    }
}
