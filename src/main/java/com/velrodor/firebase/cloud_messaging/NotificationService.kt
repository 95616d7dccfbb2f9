/*
 * Receives Firebase Cloud Messaging callbacks, with its collaborators resolved lazily from the
 * Kodein container. A new token is only stored in UserDataStorage. Each received message starts a
 * background coroutine that bumps the badge and refreshes the inbox, then logs the data and passes
 * the message to NotificationResolver on the calling thread. The badge therefore grows even when
 * the resolver shows nothing for a logged-out user.
 */
package com.velrodor.firebase.cloud_messaging

import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.notification.notification_inbox.NotificationInboxHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class NotificationService : FirebaseMessagingService(), DIAware {
	/**
	 * closestDI finds the container through the Android context; the instance() delegates below
	 * look up their objects on first use.
	 */
	override val di: DI by closestDI()

	private val notificationResolver: NotificationResolver by instance()
	private val userDataStorage: UserDataStorage by instance()
	private val badgeHelper: NotificationBadgeHelper by instance()
	private val notificationInboxHelper: NotificationInboxHelper by instance()

	override fun onNewToken(newToken: String) {
		Bugfender.i(this::class.java.simpleName, "onNewToken")
		userDataStorage.firebaseToken = newToken
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		super.onMessageReceived(remoteMessage)
		// A new scope on the Default dispatcher is created per message and not awaited, so the
		// resolver may post before the badge and inbox updates finish.
		CoroutineScope(Dispatchers.Default).launch {
			// increase visual notification badge in the main activity
			badgeHelper.incrementNotificationBadge()
			// refresh notification inbox to have the newest list of items
			notificationInboxHelper.refreshList()
		}

		Bugfender.d(TAG, "Notification data: " + remoteMessage.data.toString())

		// show the notification according to its type
		notificationResolver.resolveNotification(remoteMessage)
	}

	companion object {
		private const val TAG = "NotificationService"
	}
}
