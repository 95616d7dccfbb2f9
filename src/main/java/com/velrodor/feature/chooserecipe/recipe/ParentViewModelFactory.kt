/*
 * Creates ChooseRecipeViewModel for the Android ViewModel machinery by delegating to a Kodein
 * factory binding. AbstractSavedStateViewModelFactory treats the fragment as the saved-state owner
 * and seeds the SavedStateHandle from defaultArgs when no state was saved. It then calls create,
 * which builds generic type tokens from the TypeRef classes and looks up the factory from
 * SavedStateHandle to ChooseRecipeViewModel under tag. It invokes that factory with the handle.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.recipe

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The fragment must implement DIAware, or the cast in create throws ClassCastException. The tag
 * must equal the binding's tag. key and modelClass are never read, so any request yields the
 * ChooseRecipeViewModel binding, cast unchecked to V.
 */
class ParentViewModelFactory<out T>(
    private val fragment: Fragment,
    private val tag: T,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    // Builds the view model through the DI factory bound for a SavedStateHandle argument.
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(key: String, modelClass: Class<V>, handle: SavedStateHandle): V =
        (fragment as DIAware).direct.Factory(
            argType = GenericJVMTypeTokenDelegate(
                typeToken(ParentSavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java,
            ),
            type = GenericJVMTypeTokenDelegate(
                typeToken(ChooseRecipeViewModelTypeRef().superType) as JVMTypeToken<ChooseRecipeViewModel>,
                ChooseRecipeViewModel::class.java,
            ),
            tag = tag,
        ).invoke(handle) as V
}
