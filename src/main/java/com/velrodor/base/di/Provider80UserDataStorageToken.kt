/*
 * Subclasses Kodein's TypeReference so that its superType carries UserDataStorage as a generic
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.UserDataStorage

import org.kodein.type.TypeReference

public class Provider80UserDataStorageToken : TypeReference<UserDataStorage>()
