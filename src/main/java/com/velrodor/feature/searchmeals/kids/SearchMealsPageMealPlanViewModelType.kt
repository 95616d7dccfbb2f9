/*
 * Kodein TypeReference capturing MealPlanActivityViewModel; ActivityMealPlanViewModelFactory uses
 * its superType as the output token of its lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.type.TypeReference

class SearchMealsPageMealPlanViewModelType :
    TypeReference<MealPlanActivityViewModel>()
