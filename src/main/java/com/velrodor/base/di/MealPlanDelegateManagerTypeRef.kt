/*
 * Kodein type token for MealPlanDelegateManager; the suppressions allow extending the restricted
 * TypeReference class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.mealplan.MealPlanDelegateManager

import org.kodein.type.TypeReference

class MealPlanDelegateManagerTypeRef : TypeReference<MealPlanDelegateManager>()
