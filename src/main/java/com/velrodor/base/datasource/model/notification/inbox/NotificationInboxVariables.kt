/*
 * Holds the nullable extra values attached to an inbox notification.
 */
package com.velrodor.base.datasource.model.notification.inbox

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties.
 */
@Parcelize
data class NotificationInboxVariables(
    val title: String?,
    @SerializedName("external_url") val externalUrl: String?,
    val id: Long?,
    val date: String?,
    val name: String?,
    val type: String?
) : Parcelable
