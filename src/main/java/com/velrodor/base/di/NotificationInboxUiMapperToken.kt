/*
 * Type token whose TypeReference superclass keeps the type of NotificationInboxUiMapper available
 * at runtime for the container.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.notificationinbox.NotificationInboxUiMapper

import org.kodein.type.TypeReference

class NotificationInboxUiMapperToken : TypeReference<NotificationInboxUiMapper>()
