/*
 * Captures SavedStateHandle through TypeReference so SaveRecipeActivityViewModelFactory can name
 * the argument type of its DI factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

class ActivitySavedStateHandleTypeRef : TypeReference<SavedStateHandle>()
