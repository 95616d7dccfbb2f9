/*
 * Captures UserDataStorage as a runtime type from which a container lookup token can be built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage

import org.kodein.type.TypeReference

class MyMacrosViewModelTypeReference2 : TypeReference<UserDataStorage>()
