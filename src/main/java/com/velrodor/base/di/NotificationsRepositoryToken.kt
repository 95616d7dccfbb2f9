/*
 * Wraps NotificationsRepository in a TypeReference whose superType serves as the Kodein lookup
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.NotificationsRepository
import org.kodein.type.TypeReference

class NotificationsRepositoryToken : TypeReference<NotificationsRepository>()
