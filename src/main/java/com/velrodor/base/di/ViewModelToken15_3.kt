/*
 * Holds MacroTrackerRepository in its generic superclass, letting a type token name the full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class ViewModelToken15_3 : TypeReference<MacroTrackerRepository>()
