/*
 * Describes one inbox notification as Gson parses it, with SerializedName mapping snake_case JSON
 * keys onto camelCase properties.
 */
package com.velrodor.base.datasource.model.notification.inbox

import com.google.gson.annotations.SerializedName

data class NetworkNotificationInboxData(
    val id: Long,
    val type: String?,
    val message: String?,
    val variables: NotificationInboxVariables?,
    @SerializedName("read_at") val readAt: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("thumbnail_url") val thumbnail: String?,
    @SerializedName("blurhash") val blurHash: String?,
    @SerializedName("push_notification_id") val notificationId: Long,

    )
