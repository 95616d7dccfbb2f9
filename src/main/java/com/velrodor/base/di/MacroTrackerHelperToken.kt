/*
 * Wraps MacroTrackerHelper in a TypeReference whose superType serves as a Kodein lookup type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class MacroTrackerHelperToken : TypeReference<MacroTrackerHelper>()
