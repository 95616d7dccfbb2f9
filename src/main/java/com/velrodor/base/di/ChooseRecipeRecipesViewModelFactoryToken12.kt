/*
 * Captures MacroTrackerHelper as a runtime type token, matching the twelfth dependency
 * ChooseRecipeRecipesViewModelFactory resolves.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class ChooseRecipeRecipesViewModelFactoryToken12 :
    TypeReference<MacroTrackerHelper>()
