/*
 * Wraps AuthTokensStorage in a TypeReference, and its superType serves as the Kodein lookup type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AuthTokensStorage
import org.kodein.type.TypeReference

class AuthTokensStorageToken : TypeReference<AuthTokensStorage>()
