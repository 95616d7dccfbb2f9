/*
 * Subclassing Kodein's TypeReference keeps UserDataStorage as a concrete runtime type despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage

import org.kodein.type.TypeReference

class UserDataStorageTypeReference : TypeReference<UserDataStorage>()
