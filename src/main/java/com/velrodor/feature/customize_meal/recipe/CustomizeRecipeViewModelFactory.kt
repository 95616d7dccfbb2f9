/*
 * Creates the recipe customization view model through the fragment's Kodein container. The base
 * class builds the SavedStateHandle from the default bundle. Create asks DI for a factory that
 * takes that handle, picked by exact type references and the given tag, and invokes it with the
 * handle.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.customize_meal.recipe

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

class CustomizeRecipeViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    // Resolves the view model from the fragment's DI container, passing it the saved state handle
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Throws ClassCastException unless the fragment implements DIAware.
        val directDI = (fragment as DIAware).direct
        // Each type reference's superType carries the full generic type. The casts only adapt
        // those types for the delegates below.
        val savedStateHandleType = typeToken(SavedStateHandleToken().superType) as JVMTypeToken<SavedStateHandle>
        val viewModelType = typeToken(CustomizeRecipeViewModelToken().superType) as JVMTypeToken<CustomizeRecipeViewModel>
        // modelClass is never read, so every request returns the CustomizeRecipeViewModel binding
        // cast to T.
        return directDI
            .Factory(GenericJVMTypeTokenDelegate(savedStateHandleType, SavedStateHandle::class.java), GenericJVMTypeTokenDelegate(viewModelType, CustomizeRecipeViewModel::class.java), tag)
            .invoke(handle) as T
    }
}
