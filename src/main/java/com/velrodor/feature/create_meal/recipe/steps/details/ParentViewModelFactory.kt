/*
 * Builds CreateRecipeViewModel instances for a fragment by asking the fragment's Kodein container
 * for a factory binding that takes a SavedStateHandle. AbstractSavedStateViewModelFactory supplies
 * the handle, restored from saved state or seeded from defaultArgs. The fragment must implement
 * DIAware, or the cast in create throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.create_meal.recipe.steps.details

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * A saved-state view model factory which resolves [CreateRecipeViewModel] from the fragment's
 * DI container, passing the [SavedStateHandle] as the factory argument.
 */
class ParentViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {

    /**
     * key and modelClass are not read; the result is always the DI-resolved CreateRecipeViewModel
     * cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ) = with((fragment as DIAware).direct) {
        // ParentSavedStateHandleType resolves to the same SavedStateHandle type as
        // DetailsSavedStateHandleType, so this lookup differs from the details one only by view
        // model type and tag; the factory found is invoked at once with the handle.
        Factory<SavedStateHandle, CreateRecipeViewModel>(
            GenericJVMTypeTokenDelegate(
                typeToken(ParentSavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java,
            ),
            GenericJVMTypeTokenDelegate(
                typeToken(ParentViewModelType().superType) as JVMTypeToken<CreateRecipeViewModel>,
                CreateRecipeViewModel::class.java,
            ),
            tag, // can be used to differentiate providers
        )(handle)
    } as T
}
