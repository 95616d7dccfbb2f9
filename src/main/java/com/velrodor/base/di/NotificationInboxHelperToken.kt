/*
 * Captures NotificationInboxHelper as the generic argument of TypeReference, with the visibility
 * checks on the superclass suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.notification.notification_inbox.NotificationInboxHelper

import org.kodein.type.TypeReference

class NotificationInboxHelperToken : TypeReference<NotificationInboxHelper>()
