/*
 * Supplies MealPlanActivityViewModel by looking up a Kodein factory binding through the activity
 * and calling it with the saved-state handle that the base factory creates.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.feature.main

import androidx.appcompat.app.AppCompatActivity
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
 * Null default arguments leave the handle with only state restored from the activity's saved-state
 * registry.
 */
class MealPlanViewModelFactory constructor(private val activity :AppCompatActivity, private val tag: Any?):
    AbstractSavedStateViewModelFactory(activity,null) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Requires a DIAware activity; a binding matching SavedStateHandle,
        // MealPlanActivityViewModel and tag must exist, and key and modelClass play no part.
        return (activity as DIAware).direct.Factory(
            GenericJVMTypeTokenDelegate(
                typeToken(MealPlanViewModelFactorySavedStateHandleType().superType) as JVMTypeToken<SavedStateHandle>,
                SavedStateHandle::class.java),
            GenericJVMTypeTokenDelegate(
                typeToken(MealPlanViewModelFactoryViewModelType().superType) as JVMTypeToken<MealPlanActivityViewModel>,
                MealPlanActivityViewModel::class.java),
            tag)(handle) as T
    }
}
