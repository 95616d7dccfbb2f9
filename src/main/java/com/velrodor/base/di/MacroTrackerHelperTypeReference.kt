/*
 * Subclassing Kodein's TypeReference keeps MacroTrackerHelper as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper

import org.kodein.type.TypeReference

class MacroTrackerHelperTypeReference : TypeReference<MacroTrackerHelper>()
