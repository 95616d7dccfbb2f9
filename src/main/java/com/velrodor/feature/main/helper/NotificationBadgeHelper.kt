/*
 * Keeps a notification count in a state flow and writes it to userDataStorage.notificationCount,
 * with every change going through setNotificationCount. Construction starts an async load from
 * storage, so the flow reads zero until that coroutine runs. Incrementing starts from the stored
 * value, while decrementing starts from the flow's current value.
 */
package com.velrodor.feature.main.helper

import com.velrodor.base.datasource.preferences.UserDataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationBadgeHelper(
    private val userDataStorage: UserDataStorage
) {

    private val _notificationBadgeInfo: MutableStateFlow<NotificationBadge> = MutableStateFlow(NotificationBadge())
    val notificationBadgeInfo = _notificationBadgeInfo. asStateFlow()

    init {
        updateCounter()
    }

    /**
     * Storage is written before the flow emits, so a collector reacting to the new value finds
     * storage already matching.
     */
    suspend fun setNotificationCount(count: Long) {
        userDataStorage.notificationCount = count
        _notificationBadgeInfo.emit(_notificationBadgeInfo.value.copy(notificationCount = count))
    }

    fun getCurrentNotificationBadgeInfo(): NotificationBadge = _notificationBadgeInfo.value

    suspend fun decrementNotificationBadge() {
        val currentBadgeNumber = _notificationBadgeInfo.value.notificationCount
        val decrementedBadgeNumber = currentBadgeNumber - 1L

        // Stops at zero: from 3 the count becomes 2, but from 0 the result -1 is rejected and
        // nothing changes.
        if (decrementedBadgeNumber >= 0L) {
            setNotificationCount(decrementedBadgeNumber)
        }
    }

    suspend fun incrementNotificationBadge() {
        val currentBadgeNumber = userDataStorage.notificationCount
        val incrementedBadgeNumber = currentBadgeNumber + 1L
        setNotificationCount(incrementedBadgeNumber)
    }

    fun updateCounter() {
        // Runs in a new unscoped coroutine, so this returns before the stored count reaches the
        // flow.
        CoroutineScope(Dispatchers.Default).launch {
            val badgeNumber = userDataStorage.notificationCount
            setNotificationCount(badgeNumber)
        }
    }
}
