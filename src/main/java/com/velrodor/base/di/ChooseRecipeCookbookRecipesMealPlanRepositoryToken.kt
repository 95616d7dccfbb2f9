@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.type.TypeReference

/**
 * Keeps MealPlanRepository as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesMealPlanRepositoryToken : TypeReference<MealPlanRepository>()
