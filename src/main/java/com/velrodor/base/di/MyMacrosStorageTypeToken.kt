@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage

import org.kodein.type.TypeReference

/**
 * Type token (a subclass is needed so the generic type is not lost) for resolving a
 * [MyMacrosStorage] instance in [MacrosUiMapperFactory].
 */
class MyMacrosStorageTypeToken : TypeReference<MyMacrosStorage>()
