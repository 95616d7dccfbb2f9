/*
 * Wraps UserDataStorage in a TypeReference for BodyFatPercentageStepViewModelFactory's typed
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class BodyFatPercentageUserDataStorageToken : TypeReference<UserDataStorage>()
