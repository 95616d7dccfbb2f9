/*
 * Builds CreateRecipeDetailsViewModel instances for a fragment by asking the fragment's Kodein
 * container for a factory binding that takes a SavedStateHandle.
 * AbstractSavedStateViewModelFactory supplies the handle, restored from saved state or seeded from
 * defaultArgs, and create passes it on as the DI factory's argument. The fragment must implement
 * DIAware, or the cast in create throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.create_meal.recipe.steps.details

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

/**
 * A saved-state view model factory which resolves [CreateRecipeDetailsViewModel] from the fragment's
 * DI container, passing the [SavedStateHandle] as the factory argument.
 */
class DetailsViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {

    /**
     * key and modelClass are not read; whatever class is requested, the result is the DI-resolved
     * details view model cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ) = with((fragment as DIAware).direct) {
        // Both type tokens come from TypeReference subclasses, so the lookup key carries the full
        // generic type; the factory found is invoked at once with the handle.
        Factory<SavedStateHandle, CreateRecipeDetailsViewModel>(
            GenericJVMTypeTokenDelegate(
                typeToken(DetailsSavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java,
            ),
            GenericJVMTypeTokenDelegate(
                typeToken(DetailsViewModelType().superType) as JVMTypeToken<CreateRecipeDetailsViewModel>,
                CreateRecipeDetailsViewModel::class.java,
            ),
            tag, // can be used to differentiate providers
        )(handle)
    } as T
}
