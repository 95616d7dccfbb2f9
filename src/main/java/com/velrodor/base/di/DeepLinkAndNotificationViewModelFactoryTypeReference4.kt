/*
 * Captures Application as a runtime type for the factory's container lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import android.app.Application

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference4 : TypeReference<Application>()
