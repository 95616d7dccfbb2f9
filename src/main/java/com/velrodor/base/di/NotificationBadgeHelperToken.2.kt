/*
 * Subclasses TypeReference so NotificationBadgeHelper becomes a runtime type key for Kodein
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.base.di

import com.velrodor.feature.main.helper.NotificationBadgeHelper

import org.kodein.type.TypeReference

class NotificationBadgeHelperToken : TypeReference<NotificationBadgeHelper>()
