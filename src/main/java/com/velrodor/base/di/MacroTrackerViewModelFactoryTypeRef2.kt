/*
 * Subclassing TypeReference records WaterTrackerRepository in the superclass signature, which
 * gives Kodein a runtime type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.WaterTrackerRepository
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef2 : TypeReference<WaterTrackerRepository>()
