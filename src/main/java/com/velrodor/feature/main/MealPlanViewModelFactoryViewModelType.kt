@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import org.kodein.type.TypeReference

/**
 * Captures the MealPlanActivityViewModel type for Kodein lookups.
 */
class MealPlanViewModelFactoryViewModelType : TypeReference<MealPlanActivityViewModel>()
