@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.velrodor.feature.main

import com.velrodor.feature.main.helper.NotificationBadgeHelper
import org.kodein.type.TypeReference

/**
 * Captures the NotificationBadgeHelper type for Kodein lookups.
 */
class NotificationBadgeHelperType : TypeReference<NotificationBadgeHelper>()
