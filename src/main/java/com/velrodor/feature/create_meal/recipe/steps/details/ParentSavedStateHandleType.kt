/*
 * Kodein type reference for SavedStateHandle, used to key the parent recipe view model factory's
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.create_meal.recipe.steps.details

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class ParentSavedStateHandleType : TypeReference<SavedStateHandle>()
