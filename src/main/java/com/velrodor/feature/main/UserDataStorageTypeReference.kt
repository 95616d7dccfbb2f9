/*
 * Subclassing Kodein's TypeReference keeps the UserDataStorage type at runtime for use as an
 * injection key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

internal class UserDataStorageTypeReference : TypeReference<UserDataStorage>()
