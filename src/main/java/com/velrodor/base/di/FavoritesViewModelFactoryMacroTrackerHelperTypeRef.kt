/*
 * Subclassing TypeReference records MacroTrackerHelper as a type argument that Kodein can read at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class FavoritesViewModelFactoryMacroTrackerHelperTypeRef : TypeReference<MacroTrackerHelper>()
