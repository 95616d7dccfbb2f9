/*
 * Wraps UserDataStorage in a TypeReference; since it is keyed by type alone, it matches the other
 * UserDataStorage tokens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class UserDataStorageToken : TypeReference<UserDataStorage>()
