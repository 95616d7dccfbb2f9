/*
 * Turns an incoming push message into a notification whose tap opens MainActivity with extras that
 * say what was tapped. resolveNotification returns early for logged-out users. Otherwise it maps
 * the notification_type data value through NotificationType.of and dispatches to a method for each
 * type. Each such method builds a map of extras, wraps it in a PendingIntent and hands it with the
 * message to NotificationManager.showNotification. Every map carries notification_type, set from
 * the enum constant, and push_notification_id; recipe notifications also carry id.
 */
package com.velrodor.firebase.cloud_messaging

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.RemoteMessage
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.feature.main.MainActivity

class NotificationResolver(
	private val application: Application,
	private val authTokensStorage: AuthTokensStorage,
) {

	fun resolveNotification(remoteMessage: RemoteMessage) {
		// A logged-out user gets no notification and no log line.
		if (!authTokensStorage.userIsLoggedIn()) return
		val notificationType =
			NotificationType.of(remoteMessage.data["notification_type"])
		// Can be null when the key is absent; it is then forwarded as a null extra.
		val pushNotificationId: String? = remoteMessage.data["push_notification_id"]

		// Logged before dispatch, so every type reaching this point, known or not, leaves a trace.
		Bugfender.i(this::class.java.simpleName, "notificationType: $notificationType")

		when (notificationType) {
			NotificationType.MACRO_TRACKER_REMINDER -> {
				resolveMacroTrackerNotification(remoteMessage, pushNotificationId)
			}
			NotificationType.NEW_RECIPE -> {
				resolveRecipesNotification(remoteMessage, pushNotificationId)
			}
			NotificationType.NEW_MEAL_PLAN -> {
				resolveMealPlanNotification(remoteMessage, pushNotificationId)
			}
			NotificationType.CUSTOM_MESSAGE -> {
				resolveCustomMessageNotification(remoteMessage, pushNotificationId)
			}
			else -> {
				// Unknown types are reported as an issue, and then the whole message is logged so
				// the payload can be inspected.
				Bugfender.sendIssue(
					this::class.java.simpleName,
					"Wrong notification type!"
				)
				Bugfender.i(
					this::class.java.simpleName,
					"notificationData: $remoteMessage"
				)
				// unknown types fall back to the macro tracker notification
				resolveMacroTrackerNotification(remoteMessage, pushNotificationId)
			}
		}
	}

	private fun resolveCustomMessageNotification(
		remoteMessage: RemoteMessage, pushNotificationId: String?,
	) {
		// notification_type is re-set from the constant rather than copied from the raw data, so
		// MainActivity receives the enum's string form.
		NotificationManager.showNotification(
			application,
			remoteMessage,
			createPendingIntent(
				mapOf(
					Pair("notification_type", NotificationType.CUSTOM_MESSAGE.toString()),
					Pair("push_notification_id", pushNotificationId),
				)
			)
		)
	}

	private fun resolveMealPlanNotification(
		remoteMessage: RemoteMessage, pushNotificationId: String?,
	) {
		NotificationManager.showNotification(
			application,
			remoteMessage,
			createPendingIntent(
				mapOf(
					Pair("notification_type", NotificationType.NEW_MEAL_PLAN.toString()),
					Pair("push_notification_id", pushNotificationId),
				)
			)
		)
	}

	private fun resolveRecipesNotification(
		remoteMessage: RemoteMessage,
		pushNotificationId: String?
	) {
		// Only recipe notifications forward a content id, under the same "id" key; it may be null
		// if the data lacks it.
		val contentId = remoteMessage.data["id"]

		NotificationManager.showNotification(
			application,
			remoteMessage,
			createPendingIntent(
				mapOf(
					Pair("notification_type", NotificationType.NEW_RECIPE.toString()),
					Pair("id", contentId),
					Pair("push_notification_id", pushNotificationId),
				)
			)
		)
	}

	private fun resolveMacroTrackerNotification(
		remoteMessage: RemoteMessage,
		pushNotificationId: String?
	) {
		NotificationManager.showNotification(
			application,
			remoteMessage,
			createPendingIntent(
				mapOf(
					Pair(
						"notification_type",
						NotificationType.MACRO_TRACKER_REMINDER.toString()
					),
					Pair("push_notification_id", pushNotificationId),
				)
			)
		)
	}

	/**
	 * Each map entry becomes a String extra under its key, and null values are stored as null
	 * extras.
	 */
	private fun createPendingIntent(intentMap: Map<String, String?>): PendingIntent {
		// The intent explicitly targets MainActivity, so the tap always lands there whatever the
		// type.
		val intent = Intent(application, MainActivity::class.java).apply {
			intentMap.forEach { (key, value) ->
				putExtra(key, value)
			}
		}

		// Uptime millis give each notification a request code, and so a PendingIntent, of its own,
		// as they give each post its id; FLAG_IMMUTABLE stops the receiver from changing the extras.
		return PendingIntent.getActivity(
			application,
			SystemClock.uptimeMillis().toInt(),
			intent,
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		)
	}
}
