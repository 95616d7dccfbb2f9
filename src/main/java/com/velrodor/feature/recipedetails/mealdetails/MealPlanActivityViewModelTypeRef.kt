@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps MealPlanActivityViewModel in superType for building a Kodein
 * type token.
 */
@Suppress("ClassName")
internal class MealPlanActivityViewModelTypeRef : TypeReference<MealPlanActivityViewModel>()
