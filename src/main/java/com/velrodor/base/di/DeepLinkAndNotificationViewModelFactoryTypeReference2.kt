/*
 * Captures AuthTokensStorage as a runtime type so the factory can build its container lookup
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AuthTokensStorage

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference2 : TypeReference<AuthTokensStorage>()
