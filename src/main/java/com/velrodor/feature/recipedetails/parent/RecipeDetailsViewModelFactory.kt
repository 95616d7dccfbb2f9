/*
 * Creates RecipeDetailsViewModel for a fragment. ViewModelProvider hands create a SavedStateHandle
 * seeded from the bundle, and a Kodein factory binding, chosen by argument type, result type and
 * tag, turns that handle into the view model. The fragment serves as both the saved-state owner
 * and the DI container, so it must implement DIAware.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.recipedetails.parent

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

// Resolves the view model through a Kodein factory that takes the SavedStateHandle as argument
class RecipeDetailsViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    /**
     * modelClass and key are ignored and the cast to T is unchecked, so a request for any class
     * other than RecipeDetailsViewModel only fails later, at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = (fragment as DIAware).direct.Factory(
        GenericJVMTypeTokenDelegate(
            typeToken(ViewModelSavedStateHandleRef().superType) as JVMTypeToken<SavedStateHandle>,
            SavedStateHandle::class.java
        ),
        GenericJVMTypeTokenDelegate(
            typeToken(RecipeDetailsViewModelRef().superType) as JVMTypeToken<RecipeDetailsViewModel>,
            RecipeDetailsViewModel::class.java
        ),
        tag
    )(handle) as T
}
