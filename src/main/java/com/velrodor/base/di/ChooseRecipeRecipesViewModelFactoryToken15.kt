/*
 * Captures MealWeekStorage as a runtime type token, matching the fifteenth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MealWeekStorage
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken15 :
    TypeReference<MealWeekStorage>()
