/*
 * Captures AppStorage as a runtime type so the factory can build its container lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.preferences.AppStorage

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference6 : TypeReference<AppStorage>()
