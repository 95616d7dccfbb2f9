/*
 * Builds a SearchMealsPageViewModel for a fragment from a Kodein factory binding whose argument is
 * a SavedStateHandle. When AndroidX calls create with a handle restored from saved state or the
 * default bundle, the method builds tokens from the two type references, then asks the fragment's
 * DI container for the factory registered under those tokens and the tag.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.searchmeals.kids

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

class SearchMealsPageFragmentViewModelFactory(private val fragment: Fragment, private val tag: Any?, bundle: Bundle?) : AbstractSavedStateViewModelFactory(fragment, bundle) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) : T {
        // The generic type from the reference is joined with its raw class, so the lookup matches
        // the binding's declared argument.
        val handleToken = GenericJVMTypeTokenDelegate(
            typeToken(SearchMealsPageFragmentSavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>,
            SavedStateHandle::class.java
        )
        val viewModelToken = GenericJVMTypeTokenDelegate(
            typeToken(SearchMealsPageFragmentViewModelType().superType) as JVMTypeToken<SearchMealsPageViewModel>,
            SearchMealsPageViewModel::class.java
        )
        // Throws ClassCastException if the fragment is not DIAware. The key and modelClass are
        // ignored, so the tokens and tag alone pick the binding.
        return (fragment as DIAware).direct.Factory<SavedStateHandle, SearchMealsPageViewModel>(handleToken, viewModelToken, tag).invoke(handle) as T
    }
}
