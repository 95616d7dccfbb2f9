/*
 * Captures MacroTrackerRepository in a concrete TypeReference subclass so its type argument is
 * readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class MacroTrackerRepositoryRef : TypeReference<MacroTrackerRepository>()
