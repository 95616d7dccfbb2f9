/*
 * Captures UserRepository as a runtime type so the factory can build its container lookup token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepository

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference5 : TypeReference<UserRepository>()
