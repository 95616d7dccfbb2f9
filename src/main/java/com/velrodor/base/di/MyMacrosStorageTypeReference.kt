/*
 * Subclassing Kodein's TypeReference keeps MyMacrosStorage as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.MyMacrosStorage

import org.kodein.type.TypeReference

class MyMacrosStorageTypeReference : TypeReference<MyMacrosStorage>()
