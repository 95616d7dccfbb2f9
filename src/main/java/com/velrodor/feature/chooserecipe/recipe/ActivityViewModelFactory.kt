/*
 * Builds the fragment's view models by looking up a Kodein factory binding that turns a
 * SavedStateHandle into a MealPlanActivityViewModel under the given tag. The base factory supplies
 * the handle, and create turns the two TypeRef classes into Kodein tokens. The requested
 * modelClass is never consulted.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.chooserecipe.recipe

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class ActivityViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
    // Resolves the view model through a Kodein factory that takes the saved state handle as argument
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast throws ClassCastException if the fragment does not implement DIAware.
        val direct = (fragment as DIAware).direct
        // The token comes from the TypeReference's superType, which carries the referenced type
        // itself.
        val handleToken = GenericJVMTypeTokenDelegate(
            typeToken(SavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>,
            SavedStateHandle::class.java
        )
        val viewModelToken = GenericJVMTypeTokenDelegate(
            typeToken(MealPlanActivityViewModelTypeRef().superType) as JVMTypeToken<MealPlanActivityViewModel>,
            MealPlanActivityViewModel::class.java
        )
        // The argument token, result token and tag must match a registered factory binding; the
        // result is cast to T unchecked.
        return direct.Factory(handleToken, viewModelToken, tag)(handle) as T
    }
}
