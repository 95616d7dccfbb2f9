/*
 * Type token for MyMacrosStorage, recorded in the superclass signature of this TypeReference
 * subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage
import org.kodein.type.TypeReference

class MacroTrackerViewModelFactoryTypeRef8 : TypeReference<MyMacrosStorage>()
