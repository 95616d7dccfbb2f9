@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

/**
 * Keeps MacroTrackerRepository as the type argument, for the ChooseRecipeCookbookRecipesViewModelProvider lookup.
 */
class ChooseRecipeCookbookRecipesMacroTrackerRepositoryToken : TypeReference<MacroTrackerRepository>()
