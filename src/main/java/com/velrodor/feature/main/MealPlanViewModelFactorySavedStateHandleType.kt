@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import androidx.lifecycle.SavedStateHandle
import org.kodein.type.TypeReference

/**
 * Captures the SavedStateHandle type for Kodein lookups.
 */
class MealPlanViewModelFactorySavedStateHandleType : TypeReference<SavedStateHandle>()
