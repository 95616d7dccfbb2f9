/*
 * Holds a single notification count that defaults to zero.
 */
package com.velrodor.feature.main.helper

data class NotificationBadge(
    val notificationCount: Long = 0L
)
