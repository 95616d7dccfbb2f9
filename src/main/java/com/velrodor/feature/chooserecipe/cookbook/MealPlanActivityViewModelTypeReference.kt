/*
 * Keeps MealPlanActivityViewModel as a generic supertype argument that MealPlanViewModelFactory
 * turns into a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.type.TypeReference

class MealPlanActivityViewModelTypeReference :
    TypeReference<MealPlanActivityViewModel>()
