/*
 * Posts a push message as a system notification, picking a big-text layout or a big-picture layout
 * by whether the message's notification payload carries a non-blank image URL. The picture path
 * loads the image asynchronously with Glide and builds the notification only once the bitmap
 * arrives. If that load fails, it falls back to the text layout. Both paths end in the public
 * showNotification overload that takes a built Notification, which checks the notification
 * permission and posts under a fresh id. Both layouts take their channel id from the same string
 * resource.
 */
package com.velrodor.firebase.cloud_messaging

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.velrodor.R

object NotificationManager {
	/**
	 * Shared by both layouts and passed to setVibrate, where Android reads the first entry as the
	 * delay before the vibrator turns on.
	 */
	val VIBRATE_PATTERN = longArrayOf(1000)

	fun showNotification(
		context: Context,
		remoteMessage: RemoteMessage,
		pendingIntent: PendingIntent
	) {
		// The null-safe chain makes a missing notification payload, a missing imageUrl, an empty
		// string or whitespace such as "  " all yield true, so each of them takes the text path.
		when (remoteMessage.notification?.imageUrl?.toString().isNullOrBlank()) {
			true -> {
				showLongTextNotification(context, remoteMessage, pendingIntent)
			}
			false -> {
				showImageNotification(context, remoteMessage, pendingIntent)
			}
		}
	}

	private fun showLongTextNotification(
		context: Context,
		remoteMessage: RemoteMessage,
		pendingIntent: PendingIntent,
	) {
		val channelId = context.getString(R.string.notification_channel_id)
		val builder = NotificationCompat.Builder(context, channelId)

		builder.apply {
			setVibrate(VIBRATE_PATTERN)
			setSmallIcon(R.drawable.ic_notification)
			// In the text layout the large icon is always the app logo, decoded from resources on
			// each post.
			setLargeIcon(
				BitmapFactory.decodeResource(
					context.resources,
					R.drawable.app_logo
				)
			)
			setContentTitle(null)
			setDefaults(Notification.DEFAULT_SOUND)
			// A null body is passed straight to BigTextStyle, so the expanded view then has no
			// text.
			setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
			setChannelId(channelId)
			setContentIntent(pendingIntent)
			// Priority only affects devices without notification channels; on channels the
			// channel's importance governs.
			priority = Notification.PRIORITY_HIGH
			setAutoCancel(true)
		}

		// Posted through the overload below, which drops the notification without any log when
		// permission is missing.
		showNotification(context, builder.build())
	}

	private fun showImageNotification(
		context: Context,
		remoteMessage: RemoteMessage,
		pendingIntent: PendingIntent,

		) {
		val channelId = context.getString(R.string.notification_channel_id)
		// Glide loads asynchronously, so this method returns before anything is posted; the
		// notification appears later from a callback.
		Glide.with(context)
			.asBitmap()
			.load(remoteMessage.notification?.imageUrl)
			.into(object : CustomTarget<Bitmap>() {
				override fun onResourceReady(
					resource: Bitmap,
					transition: Transition<in Bitmap>?
				) {
					// The builder is created inside the callback because it needs the loaded
					// bitmap.
					val builder = NotificationCompat.Builder(context, channelId)

					builder.apply {
						setSmallIcon(R.drawable.ic_notification)
						setVibrate(VIBRATE_PATTERN)
						// The same bitmap serves as the collapsed thumbnail and as the expanded
						// big picture.
						setLargeIcon(resource)
						setContentTitle(null)
						setContentText(remoteMessage.notification?.body)
						setDefaults(Notification.DEFAULT_SOUND)
						setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
						setChannelId(channelId)
						setContentIntent(pendingIntent)
						priority = Notification.PRIORITY_HIGH
						setAutoCancel(true)
					}

					showNotification(context, builder.build())
				}

				override fun onLoadFailed(errorDrawable: Drawable?) {
					// call here base builder with text only notification
					showLongTextNotification(context, remoteMessage, pendingIntent)
				}

				override fun onLoadCleared(placeholder: Drawable?) {}
			})
	}

	/**
	 * The id is uptime in milliseconds truncated to Int, so successive posts get different ids and
	 * stack instead of replacing each other.
	 */
	fun showNotification(context: Context, notification: Notification) {
		val id = SystemClock.uptimeMillis().toInt()
		// This check runs after the id is taken and before posting, so a denied permission ends
		// the call with nothing shown.
		if (ActivityCompat.checkSelfPermission(
				context,
				Manifest.permission.POST_NOTIFICATIONS
			) != PackageManager.PERMISSION_GRANTED
		) {
			return
		}
		NotificationManagerCompat.from(context).notify(id, notification)
	}
}
