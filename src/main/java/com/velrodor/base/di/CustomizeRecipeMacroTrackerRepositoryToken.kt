/*
 * Captures MacroTrackerRepository through a TypeReference subclass, the same type as
 * CustomizeFoodMacroTrackerRepositoryToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository

import org.kodein.type.TypeReference

class CustomizeRecipeMacroTrackerRepositoryToken : TypeReference<MacroTrackerRepository>()
