/*
 * Subclassing TypeReference captures AuthTokensStorage as a full generic type token for Kodein
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AuthTokensStorage
import org.kodein.type.TypeReference

class AuthTokensStorageTypeRef : TypeReference<AuthTokensStorage>()
