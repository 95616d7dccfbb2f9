/*
 * Kodein type reference whose superType keys the MealPlanActivityViewModel factory lookup in
 * ActivityViewModelFactory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.type.TypeReference

class MealPlanActivityViewModelToken : TypeReference<MealPlanActivityViewModel>()
