/*
 * Builds the meal-plan activity view model for a fragment through the fragment's Kodein container.
 * The base class turns the given bundle into a SavedStateHandle and passes it to create. Create
 * then asks DI for a factory that takes that handle, with the bound tag choosing among bindings,
 * and invokes it. Kodein type references capture the exact argument and result types for this
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.customize_meal.recipe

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
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    // Resolves the view model from the fragment's DI container, passing it the saved state handle
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast throws ClassCastException unless the fragment implements DIAware.
        val directDI = (fragment as DIAware).direct
        // The unchecked casts only narrow the static type of each captured token so it fits
        // GenericJVMTypeTokenDelegate.
        val savedStateHandleType = typeToken(ActivitySavedStateHandleToken().superType) as JVMTypeToken<SavedStateHandle>
        val viewModelType = typeToken(MealPlanActivityViewModelToken().superType) as JVMTypeToken<MealPlanActivityViewModel>
        // modelClass is never read, so every request yields the DI-bound MealPlanActivityViewModel
        // cast to T.
        return directDI
            .Factory(GenericJVMTypeTokenDelegate(savedStateHandleType, SavedStateHandle::class.java), GenericJVMTypeTokenDelegate(viewModelType, MealPlanActivityViewModel::class.java), tag)
            .invoke(handle) as T
    }
}
