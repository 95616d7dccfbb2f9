/*
 * Builds the activity view model through Kodein. create resolves a DI factory that takes a
 * SavedStateHandle and yields a MealPlanActivityViewModel under the given tag, then calls that
 * factory with the handle AndroidX supplies. The bundle handed to the superclass seeds that
 * handle's default values.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.recipedetails.mealdetails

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

/**
 * Creates the MealPlanActivityViewModel through the DI factory, passing it the SavedStateHandle
 */
internal class SavedStateActivityViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast throws ClassCastException if the fragment is not DIAware, and the direct view
        // makes the retrieval synchronous.
        val direct = (fragment as DIAware).direct
        @Suppress("UNCHECKED_CAST")
        val handleToken = typeToken(ActivitySavedStateHandleTypeRef().superType) as JVMTypeToken<SavedStateHandle>
        @Suppress("UNCHECKED_CAST")
        val viewModelToken =
            typeToken(MealPlanActivityViewModelTypeRef().superType) as JVMTypeToken<MealPlanActivityViewModel>
        // Resolution needs a binding that matches the argument type, the result type and the tag,
        // otherwise it throws.
        val provider = direct.Factory(
            GenericJVMTypeTokenDelegate(handleToken, SavedStateHandle::class.java),
            GenericJVMTypeTokenDelegate(viewModelToken, MealPlanActivityViewModel::class.java),
            tag
        )
        // modelClass is never consulted, so this cast only holds when the requested class is
        // MealPlanActivityViewModel or one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return provider(handle) as T
    }
}
