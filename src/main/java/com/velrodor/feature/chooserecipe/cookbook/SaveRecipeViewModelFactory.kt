/*
 * Builds SaveRecipeActivityViewModel from a Kodein factory binding taking a SavedStateHandle,
 * which the base class creates from the fragment's saved state, with the bundle as defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.cookbook

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Creates the SaveRecipeActivityViewModel through Kodein, handing it the SavedStateHandle.
 */
class SaveRecipeViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    /**
     * key and modelClass are ignored: the result is always the Kodein-built
     * SaveRecipeActivityViewModel, so request only that class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The fragment must implement DIAware, or this cast throws ClassCastException.
        val direct = (fragment as DIAware).direct

        // Fetches the binding matching argument type, result type and tag, then calls it with the
        // handle.
        return direct.Factory(
            GenericJVMTypeTokenDelegate(
                typeToken(SaveRecipeSavedStateHandleTypeReference().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java
            ),
            GenericJVMTypeTokenDelegate(
                typeToken(SaveRecipeActivityViewModelTypeReference().superType) as JVMTypeToken<SaveRecipeActivityViewModel>,
                SaveRecipeActivityViewModel::class.java
            ),
            tag
        ).invoke(handle) as T
    }
}
