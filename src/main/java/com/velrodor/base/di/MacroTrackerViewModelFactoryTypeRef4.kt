/*
 * Captures MacroTrackerDelegateManager as a Kodein TypeReference, so the type argument survives
 * erasure at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerDelegateManager
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef4 : TypeReference<MacroTrackerDelegateManager>()
