/*
 * Captures MacroTrackerHelper as a Kodein type by subclassing TypeReference with that argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef7 : TypeReference<MacroTrackerHelper>()
