/*
 * Captures the MealPlanDelegateManager type for Kodein through TypeReference's generic superclass
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealplan.MealPlanDelegateManager
import org.kodein.type.TypeReference

class MealPlanDelegateManagerTypeReference : TypeReference<MealPlanDelegateManager>()
