/*
 * Subclasses TypeReference so that superType gives the full UserDataStorage type for container
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage
import org.kodein.type.TypeReference

class RecipeCategoriesFactoryUserDataStorageType : TypeReference<UserDataStorage>()
