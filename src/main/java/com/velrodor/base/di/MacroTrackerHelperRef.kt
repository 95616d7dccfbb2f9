/*
 * Names MacroTrackerHelper as a TypeReference subclass; the suppressions permit extending that
 * less-visible base.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class MacroTrackerHelperRef : TypeReference<MacroTrackerHelper>()
