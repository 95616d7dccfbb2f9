/*
 * A Kodein type token whose generic supertype carries the UserDataStorage preferences type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.preferences.UserDataStorage

import org.kodein.type.TypeReference

private class UserDataStorageType : TypeReference<UserDataStorage>()
