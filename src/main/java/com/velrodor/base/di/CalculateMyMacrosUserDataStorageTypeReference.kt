/*
 * Subclassing Kodein's TypeReference captures UserDataStorage as a runtime type, the same type
 * that UserDataStorageTypeReference captures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage

import org.kodein.type.TypeReference

class CalculateMyMacrosUserDataStorageTypeReference : TypeReference<UserDataStorage>()
