/*
 * Holds SavedStateHandle as a generic Type, which the recipe details factory reads through
 * superType for its Kodein token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.parent

import androidx.lifecycle.SavedStateHandle

import org.kodein.type.TypeReference

class ViewModelSavedStateHandleRef : TypeReference<SavedStateHandle>()
