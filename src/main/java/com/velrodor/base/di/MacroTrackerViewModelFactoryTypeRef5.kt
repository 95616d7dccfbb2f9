/*
 * Kodein TypeReference subclass whose superclass generic argument identifies MacroTrackerHelper at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef5 : TypeReference<MacroTrackerHelper>()
