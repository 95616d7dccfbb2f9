/*
 * Holds MealPlanActivityViewModel as a generic Type, which the factory reads through superType to
 * build a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.recipedetails.parent

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.type.TypeReference

class ActivityMealPlanViewModelRef : TypeReference<MealPlanActivityViewModel>()
