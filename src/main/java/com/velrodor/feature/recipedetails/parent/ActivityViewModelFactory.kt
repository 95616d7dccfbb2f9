/*
 * Builds MealPlanActivityViewModel for a fragment. ViewModelProvider calls create with a
 * SavedStateHandle seeded from the given bundle, and that handle is passed to a Kodein factory
 * binding picked by argument type, result type and tag. The fragment serves as both the
 * saved-state owner and the DI container, so it must implement DIAware or the cast throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.recipedetails.parent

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

// Resolves the view model through a Kodein factory that takes the SavedStateHandle as argument
class ActivityViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?,
    bundle: Bundle?,
) : AbstractSavedStateViewModelFactory(fragment, bundle) {

    /**
     * key and modelClass are never consulted, so the binding alone decides the instance, and the
     * cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = (fragment as DIAware).direct.Factory(
        GenericJVMTypeTokenDelegate(
            typeToken(ActivitySavedStateHandleRef().superType) as JVMTypeToken<SavedStateHandle>,
            SavedStateHandle::class.java
        ),
        GenericJVMTypeTokenDelegate(
            typeToken(ActivityMealPlanViewModelRef().superType) as JVMTypeToken<MealPlanActivityViewModel>,
            MealPlanActivityViewModel::class.java
        ),
        tag
    )(handle) as T
}
