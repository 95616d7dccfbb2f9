/*
 * Keeps MacroTrackerHelper as a runtime Kodein type through this private TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

private class RecipesCookbookRecipesViewModelFactoryTypeReference3 : TypeReference<MacroTrackerHelper>()
