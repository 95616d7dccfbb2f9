/*
 * Captures SelectedPlanTypeStorage as a runtime type token, matching the thirteenth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken13 :
    TypeReference<SelectedPlanTypeStorage>()
