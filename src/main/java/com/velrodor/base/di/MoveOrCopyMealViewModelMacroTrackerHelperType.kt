/*
 * Captures MacroTrackerHelper as a generic supertype so the move-or-copy factory can resolve it
 * despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper

import org.kodein.type.TypeReference

class MoveOrCopyMealViewModelMacroTrackerHelperType : TypeReference<MacroTrackerHelper>()
