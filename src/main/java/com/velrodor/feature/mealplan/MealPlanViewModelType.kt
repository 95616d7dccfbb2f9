/*
 * A Kodein type token whose generic supertype carries MealPlanViewModel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.mealplan

import org.kodein.type.TypeReference

private class MealPlanViewModelType : TypeReference<MealPlanViewModel>()
