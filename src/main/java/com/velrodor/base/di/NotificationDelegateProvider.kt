/*
 * Kodein can call this as a factory; invoke returns a new NotificationDelegate on each call and
 * never reads the bindSingleton container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.notifications_inbox.notification.NotificationDelegate
import org.kodein.di.DirectDI

internal object NotificationDelegateProvider : (DirectDI) -> NotificationDelegate {
	override fun invoke(bindSingleton: DirectDI): NotificationDelegate {
		return NotificationDelegate()
	}
}
