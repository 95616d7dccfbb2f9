/*
 * Turns inbox notification data into list delegate items and picks the item type from readAt: null
 * or blank gives UiNotification, and anything else gives UiOpenedNotification. Both overloads
 * build the same fields, one from the raw network data and one from the data held in a paging
 * result. Timestamps go through toLocalDateTime, and the blur hash is decoded with the held
 * Context.
 */
package com.velrodor.base.datasource.mapper.notificationinbox

import android.content.Context
import android.util.Log

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.notification.inbox.NetworkNotificationInboxData
import com.velrodor.base.datasource.paging.NotificationInboxPagingResult
import com.velrodor.base.extension.decodeBlurHash
import com.velrodor.base.ui.delegates.notifications_inbox.notification.UiNotification
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.UiOpenedNotification
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.firebase.cloud_messaging.NotificationType

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.LocalDateTime

class NotificationInboxUiMapper(
    private val context: Context
): UiMapper<NetworkNotificationInboxData, BaseDelegateItem> {
    override fun mapToUi(network: NetworkNotificationInboxData): BaseDelegateItem {
        return if(network.readAt.isNullOrBlank()) {
            // In this branch readAt is null or blank, so toLocalDateTime returns null for it.
            UiNotification(
                itemId = network.id,
                type = NotificationType.of(network.type),
                message = network.message,
                variables = network.variables,
                readAt = toLocalDateTime(network.readAt),
                createdAt = toLocalDateTime(network.createdAt),
                thumbnail = network.thumbnail,
                blurHash = context.decodeBlurHash(network.blurHash),
                notificationId = network.notificationId
            )
        }
        else {
            // readAt is set here, but it can still end up null if it does not match the parse
            // pattern.
            UiOpenedNotification(
                itemId = network.id,
                type = NotificationType.of(network.type),
                message = network.message,
                variables = network.variables,
                readAt = toLocalDateTime(network.readAt),
                createdAt = toLocalDateTime(network.createdAt),
                thumbnail = network.thumbnail,
                blurHash = context.decodeBlurHash(network.blurHash),
                notificationId = network.notificationId
            )
        }
    }

    /**
     * Mirrors the mapToUi above field for field but reads from network.data, so a field added to
     * one overload must also be added to the other.
     */
    fun mapToUi(network: NotificationInboxPagingResult): BaseDelegateItem {
        return if(network.data.readAt.isNullOrBlank()) {
            UiNotification(
                itemId = network.data.id,
                type = NotificationType.of(network.data.type),
                message = network.data.message,
                variables = network.data.variables,
                readAt = toLocalDateTime(network.data.readAt),
                createdAt = toLocalDateTime(network.data.createdAt),
                thumbnail = network.data.thumbnail,
                blurHash = context.decodeBlurHash(network.data.blurHash),
                notificationId = network.data.notificationId
            )
        }
        else {
            UiOpenedNotification(
                itemId = network.data.id,
                type = NotificationType.of(network.data.type),
                message = network.data.message,
                variables = network.data.variables,
                readAt = toLocalDateTime(network.data.readAt),
                createdAt = toLocalDateTime(network.data.createdAt),
                thumbnail = network.data.thumbnail,
                blurHash = context.decodeBlurHash(network.data.blurHash),
                notificationId = network.data.notificationId
            )
        }
    }

    /**
     * Parses a timestamp with pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z is a numeric offset such as
     * +0100. The resulting Date becomes a LocalDateTime in the device's default time zone, so the
     * offset is converted away. Null, blank or unparseable input gives null.
     */
    private fun toLocalDateTime(date: String?): LocalDateTime? {
        if (date.isNullOrBlank()) return null
        var dateTime: LocalDateTime? = null
        try {
            val format = "yyyy-MM-dd'T'HH:mm:ssZ"
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe
            // and must not be shared between concurrent calls.
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            val string = sdf.parse(date)
            dateTime = string?.let { LocalDateTime.fromDateFields(it) }
        } catch (e: Exception) {
            // A parse failure is only logged, with the exception message or a fallback that names
            // the input, and dateTime stays null.
            Log.e("toLocalDateTime", e.message ?: "Error parsing date ($date)")
        }
        return dateTime
    }
}
