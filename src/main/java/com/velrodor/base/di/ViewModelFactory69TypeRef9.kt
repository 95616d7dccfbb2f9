/*
 * Kodein type token for WaterTrackerPublisher, preserved through this class's generic supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.water.WaterTrackerPublisher
import org.kodein.type.TypeReference

class ViewModelFactory69TypeRef9 : TypeReference<WaterTrackerPublisher>()
