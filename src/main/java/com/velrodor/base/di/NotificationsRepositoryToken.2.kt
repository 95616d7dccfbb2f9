/*
 * Records NotificationsRepository as a runtime generic type by extending TypeReference, for Kodein
 * resolution.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.NotificationsRepository

import org.kodein.type.TypeReference

class NotificationsRepositoryToken : TypeReference<NotificationsRepository>()
