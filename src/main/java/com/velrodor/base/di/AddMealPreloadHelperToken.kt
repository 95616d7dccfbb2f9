/*
 * Pins PreloadHelper as the generic supertype argument, so TypeReference reads it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.preload.PreloadHelper
import org.kodein.type.TypeReference

class AddMealPreloadHelperToken : TypeReference<PreloadHelper>()
