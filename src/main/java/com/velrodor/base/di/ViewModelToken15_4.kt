/*
 * Exposes MacroTrackerHelper through its TypeReference superclass for building a Kodein lookup
 * key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class ViewModelToken15_4 : TypeReference<MacroTrackerHelper>()
