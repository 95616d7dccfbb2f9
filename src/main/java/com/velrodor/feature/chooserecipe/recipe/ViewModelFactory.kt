/*
 * Creates ChooseRecipeRecipesViewModel by invoking a Kodein factory keyed by SavedStateHandle
 * argument, result type and tag. The saved-state base class supplies the handle: it is restored
 * from the fragment's saved state, or filled from defaultArgs when none exists. create builds both
 * type tokens from the TypeRef classes' superType, looks up the factory on the fragment's DI, and
 * passes it the handle.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.recipe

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
 * The fragment must be DIAware, or the cast throws ClassCastException. The tag must match the
 * binding's tag. Since key and modelClass are unused, every request returns the bound
 * ChooseRecipeRecipesViewModel, cast unchecked to V.
 */
class ViewModelFactory<out T>(
    private val fragment: Fragment,
    private val tag: T,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    // Builds the view model through the DI factory bound for a SavedStateHandle argument.
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(key: String, modelClass: Class<V>, handle: SavedStateHandle): V =
        (fragment as DIAware).direct.Factory(
            argType = GenericJVMTypeTokenDelegate(
                typeToken(ViewModelSavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java,
            ),
            type = GenericJVMTypeTokenDelegate(
                typeToken(ChooseRecipeRecipesViewModelTypeRef().superType) as JVMTypeToken<ChooseRecipeRecipesViewModel>,
                ChooseRecipeRecipesViewModel::class.java,
            ),
            tag = tag,
        ).invoke(handle) as V
}
