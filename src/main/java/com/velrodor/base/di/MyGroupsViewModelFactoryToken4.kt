/*
 * Pins MacroTrackerHelper as a recoverable generic type through Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerHelper
import org.kodein.type.TypeReference

class MyGroupsViewModelFactoryToken4 : TypeReference<MacroTrackerHelper>()
