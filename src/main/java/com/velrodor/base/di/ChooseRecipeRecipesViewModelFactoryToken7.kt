/*
 * Captures MacroTrackerRepository as a runtime type token, matching the seventh dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken7 :
    TypeReference<MacroTrackerRepository>()
