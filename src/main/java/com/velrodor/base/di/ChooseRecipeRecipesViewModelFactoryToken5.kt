/*
 * Captures MealWeekUiMapper as a runtime type token, matching the fifth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken5 :
    TypeReference<MealWeekUiMapper>()
