/*
 * Holds the display data for one opened inbox notification, which OpenedNotificationDelegate reads
 * for the message, time and thumbnail; it is Parcelable, so it can be put in a Bundle.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.open_notification

import android.graphics.Bitmap
import android.os.Parcelable
import com.velrodor.base.datasource.model.notification.inbox.NotificationInboxVariables
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.firebase.cloud_messaging.NotificationType
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDateTime

/**
 * The blur hash is held as a decoded Bitmap, so parcelling the item also writes its pixels;
 * itemId, the BaseDelegateItem key, is kept apart from notificationId.
 */
@Parcelize
data class UiOpenedNotification(
    override val itemId: Long,
    val type: NotificationType?,
    val message: String?,
    val variables: NotificationInboxVariables?,
    val readAt: LocalDateTime?,
    val createdAt: LocalDateTime?,
    val thumbnail: String?,
    val blurHash: Bitmap?,
    val notificationId: Long,
) : Parcelable, BaseDelegateItem
