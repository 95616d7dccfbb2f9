/*
 * Captures MyMacrosRepository through a TypeReference subclass, which Kodein reads reflectively to
 * get the type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MyMacrosRepository
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef7 : TypeReference<MyMacrosRepository>()
