/*
 * Pins UserDataStorage as a recoverable generic type by extending Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class GroupDetailViewModelFactoryToken4 : TypeReference<UserDataStorage>()
