/*
 * Flow collector that writes each emitted badge's notificationCount to the fragment's toolbar
 * counter, so the fragment's binding must exist while collection runs.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.feature.main.helper.NotificationBadge
import kotlinx.coroutines.flow.FlowCollector

class NotificationBadgeCollector(
    private val fragment : MacroTrackerFragment
) : FlowCollector<NotificationBadge> {
    override suspend fun emit(value: NotificationBadge) {
        fragment.binding.toolbar.setNotificationCounter(value.notificationCount)
    }
}
