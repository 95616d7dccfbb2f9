/*
 * Captures NotificationsRepository as a runtime type so the factory can build its container lookup
 * token for it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.NotificationsRepository

import org.kodein.type.TypeReference

class DeepLinkAndNotificationViewModelFactoryTypeReference9 : TypeReference<NotificationsRepository>()
