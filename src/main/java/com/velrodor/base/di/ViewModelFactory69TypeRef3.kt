/*
 * Type token for MacroTrackerRepository, and the TypeReference superclass preserves its type
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef3 : TypeReference<MacroTrackerRepository>()
