/*
 * Records MacroTrackerHelper as a runtime type token through Kodein's TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class GroupDetailViewModelFactoryToken3 : TypeReference<MacroTrackerHelper>()
