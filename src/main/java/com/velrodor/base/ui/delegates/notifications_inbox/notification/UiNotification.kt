/*
 * Holds an inbox notification shown as one list row, with Parcelable written by hand so it can be
 * stored in a Parcel. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and changing one side without the other corrupts every later field. The nullable
 * type and variables are each preceded by an int flag, 1 when a value follows and 0 when none
 * does.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.notification

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.notification.inbox.NotificationInboxVariables
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.firebase.cloud_messaging.NotificationType
import kotlinx.parcelize.parcelableCreator
import org.joda.time.LocalDateTime

data class UiNotification(
    override val itemId: Long,
    val type: NotificationType?,
    val message: String?,
    val variables: NotificationInboxVariables?,
    val readAt: LocalDateTime?,
    val createdAt: LocalDateTime?,
    val thumbnail: String?,
    val blurHash: Bitmap?,
    val notificationId: Long
): Parcelable, BaseDelegateItem {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { NotificationType.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<NotificationInboxVariables>().createFromParcel(parcel) },
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readString(),
        parcel.readParcelable(UiNotification::class.java.classLoader),
        parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(itemId)
            type?.let { writeInt(1); writeString(it.name) } ?: writeInt(0)
            writeString(message)
            variables?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeSerializable(readAt)
            writeSerializable(createdAt)
            writeString(thumbnail)
            // The bitmap is written as a nested Parcelable and read back with this class's loader;
            // a null bitmap is written as null.
            writeParcelable(blurHash, flags)
            writeLong(notificationId)
        }
    }
    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<UiNotification> {
        override fun createFromParcel(parcel: Parcel): UiNotification =
            UiNotification(parcel)
        override fun newArray(size: Int): Array<UiNotification?> = arrayOfNulls(size)
    }
}
