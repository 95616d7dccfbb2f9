/*
 * Wraps UserDataStorage in a TypeReference that UpdateProfileViewModelFactory resolves through
 * Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class UpdateProfileUserDataStorageToken : TypeReference<UserDataStorage>()
