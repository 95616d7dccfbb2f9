/*
 * Captures IntentFactory as a runtime type for the factory's container lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.util.IntentFactory

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference7 : TypeReference<IntentFactory>()
