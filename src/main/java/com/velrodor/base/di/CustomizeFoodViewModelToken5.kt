/*
 * Captures MacroTrackerRepository as a runtime type token by extending Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class CustomizeFoodViewModelToken5 : TypeReference<MacroTrackerRepository>()
