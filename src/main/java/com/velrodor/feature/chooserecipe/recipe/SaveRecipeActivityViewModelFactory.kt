/*
 * Creates SaveRecipeActivityViewModel through a Kodein factory that takes a SavedStateHandle. The
 * saved-state base class uses the fragment as owner and seeds the handle from defaultArgs when
 * nothing was saved. create turns ActivitySavedStateHandleTypeRef and
 * SaveRecipeActivityViewModelTypeRef into generic type tokens, paired with their raw classes, and
 * finds the factory under tag. It then calls that factory with the handle.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.recipe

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
 * create casts the fragment to DIAware, which throws ClassCastException for any other fragment. It
 * ignores key and modelClass, so the bound SaveRecipeActivityViewModel is returned for every
 * request, cast unchecked to V.
 */
class SaveRecipeActivityViewModelFactory<out T>(
    private val fragment: Fragment,
    private val tag: T,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    // Builds the view model through the DI factory bound for a SavedStateHandle argument.
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(key: String, modelClass: Class<V>, handle: SavedStateHandle): V =
        (fragment as DIAware).direct.Factory(
            argType = GenericJVMTypeTokenDelegate(
                typeToken(ActivitySavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java,
            ),
            type = GenericJVMTypeTokenDelegate(
                typeToken(SaveRecipeActivityViewModelTypeRef().superType) as JVMTypeToken<SaveRecipeActivityViewModel>,
                SaveRecipeActivityViewModel::class.java,
            ),
            tag = tag,
        ).invoke(handle) as V
}
