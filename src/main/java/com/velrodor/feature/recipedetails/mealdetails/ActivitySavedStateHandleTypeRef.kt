/*
 * Captures SavedStateHandle as a generic type through TypeReference's superType, which
 * SavedStateActivityViewModelFactory turns into a DI type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.mealdetails

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

@Suppress("ClassName")
internal class ActivitySavedStateHandleTypeRef : TypeReference<SavedStateHandle>()
