/*
 * Captures AppStorage as a Kodein TypeReference, and this subclass's supertype records the type
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppStorage
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef11 : TypeReference<AppStorage>()
