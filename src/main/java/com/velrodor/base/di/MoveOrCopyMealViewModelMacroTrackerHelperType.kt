package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper

import org.kodein.type.TypeReference

/**
 * Direct subclass; superType reads MacroTrackerHelper from the generic superclass.
 */
class MoveOrCopyMealViewModelMacroTrackerHelperType : TypeReference<MacroTrackerHelper>()
