/*
 * Captures MacroTrackerRepository as a runtime Kodein type. The file's suppressions let it extend
 * TypeReference despite visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference11 :
    TypeReference<MacroTrackerRepository>()
