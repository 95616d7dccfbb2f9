/*
 * Builds a SearchMealsViewModel for a fragment through a Kodein factory binding that takes a
 * SavedStateHandle. AndroidX calls create with a handle built from saved state or the initial
 * bundle. The two type-reference classes become JVM type tokens, and the fragment's DI container
 * returns the factory bound to them under the given tag, which is then invoked with the handle.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.searchmeals.kids

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.searchmeals.parent.SearchMealsViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class SearchMealsPageFragmentParentViewModelFactory(private val fragment: Fragment, private val tag: Any?, bundle: Bundle?) : AbstractSavedStateViewModelFactory(fragment, bundle) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) : T {
        // Pairs the generic type captured by the reference with its raw class, so Kodein can match
        // the binding's argument type.
        val handleToken = GenericJVMTypeTokenDelegate(
            typeToken(SearchMealsPageFragmentParentSavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>,
            SavedStateHandle::class.java
        )
        val viewModelToken = GenericJVMTypeTokenDelegate(
            typeToken(SearchMealsPageFragmentParentViewModelType().superType) as JVMTypeToken<SearchMealsViewModel>,
            SearchMealsViewModel::class.java
        )
        // The fragment must implement DIAware or this cast throws. The key and modelClass are not
        // used, so only the tokens and tag select the binding.
        return (fragment as DIAware).direct.Factory<SavedStateHandle, SearchMealsViewModel>(handleToken, viewModelToken, tag).invoke(handle) as T
    }
}
