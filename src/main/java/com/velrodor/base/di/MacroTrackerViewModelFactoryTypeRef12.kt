/*
 * Kodein type token for PreloadHelper, whose generic superclass keeps the argument readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.preload.PreloadHelper
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef12 : TypeReference<PreloadHelper>()
