/*
 * Creates the save recipe view model for a fragment through Kodein: AndroidX calls create with a
 * SavedStateHandle seeded from saved state or defaultArgs, and create fetches a Kodein factory
 * from SavedStateHandle to SaveRecipeActivityViewModel under the given tag and applies it to that
 * handle. The fragment must implement DIAware, or the cast in create throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.searchmeals.kids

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

class ActivitySaveRecipeViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Tokens come from the TypeReference subclasses' superType, paired with the raw class, and
        // the tag selects which binding matches.
        @Suppress("UNCHECKED_CAST")
        val factory = (fragment as DIAware).direct.Factory<SavedStateHandle, SaveRecipeActivityViewModel>(
            GenericJVMTypeTokenDelegate(
                typeToken(SearchMealsPageSaveRecipeHandleType().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java
            ),
            GenericJVMTypeTokenDelegate(
                typeToken(SearchMealsPageSaveRecipeViewModelType().superType) as JVMTypeToken<SaveRecipeActivityViewModel>,
                SaveRecipeActivityViewModel::class.java
            ),
            tag
        )
        @Suppress("UNCHECKED_CAST")
        return factory(handle) as T
    }
}
