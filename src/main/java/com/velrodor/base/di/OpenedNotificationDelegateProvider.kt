/*
 * Function object of type (DirectDI) -> OpenedNotificationDelegate: every invoke constructs a
 * fresh delegate and takes nothing from the bindSingleton argument.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.OpenedNotificationDelegate
import org.kodein.di.DirectDI

internal object OpenedNotificationDelegateProvider : (DirectDI) -> OpenedNotificationDelegate {
	override fun invoke(bindSingleton: DirectDI): OpenedNotificationDelegate {
		return OpenedNotificationDelegate()
	}
}
