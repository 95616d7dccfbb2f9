/*
 * Subclassing TypeReference records MacroTrackerRepository as a type argument that Kodein can
 * recover at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class FavoritesViewModelFactoryMacroTrackerRepositoryTypeRef : TypeReference<MacroTrackerRepository>()
