/*
 * Captures UserDataStorage as the TypeReference argument, readable from the superclass at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class ViewModelToken15_6 : TypeReference<UserDataStorage>()
