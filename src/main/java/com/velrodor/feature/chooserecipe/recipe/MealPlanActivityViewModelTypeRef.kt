/*
 * Captures MealPlanActivityViewModel as a TypeReference; its superType builds the result token in
 * ActivityViewModelFactory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.feature.mealplan.MealPlanActivityViewModel
import org.kodein.type.TypeReference

class MealPlanActivityViewModelTypeRef : TypeReference<MealPlanActivityViewModel>()
