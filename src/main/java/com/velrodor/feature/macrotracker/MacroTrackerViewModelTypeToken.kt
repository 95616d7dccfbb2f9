/*
 * Kodein type reference that captures MacroTrackerViewModel as its generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.macrotracker

import org.kodein.type.TypeReference

internal class MacroTrackerViewModelTypeToken : TypeReference<MacroTrackerViewModel>()
