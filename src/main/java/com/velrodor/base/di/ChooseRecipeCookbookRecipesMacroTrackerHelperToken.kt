@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

/**
 * Keeps MacroTrackerHelper as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesMacroTrackerHelperToken : TypeReference<MacroTrackerHelper>()
