/*
 * Type token for WaterTrackerPublisher, built by subclassing TypeReference so that the generic
 * argument survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.water.WaterTrackerPublisher
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef10 : TypeReference<WaterTrackerPublisher>()
