/*
 * Broadcasts water tracker updates through two shared flows with no replay and no buffer. A value
 * emitted while nobody collects is lost, and late subscribers see only later emissions.
 */
package com.velrodor.feature.water

import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WaterTrackerPublisher {
    private val _waterSettingsChanged = MutableSharedFlow<NetworkWaterTrackerData>()
    val waterSettingsChanged: SharedFlow<NetworkWaterTrackerData> = _waterSettingsChanged.asSharedFlow()

    private val _waterTrackerChanged = MutableSharedFlow<NetworkWaterTrackerData>()
    val waterTrackerChanged: SharedFlow<NetworkWaterTrackerData> = _waterTrackerChanged.asSharedFlow()

    /**
     * A settings change also counts as a tracker change, so it emits on both flows in order. Each
     * emit suspends until the current collectors of that flow have taken the value.
     */
    suspend fun onWaterSettingsChanged(waterTrackerData: NetworkWaterTrackerData) {
        _waterSettingsChanged.emit(waterTrackerData)
        _waterTrackerChanged.emit(waterTrackerData)
    }

    suspend fun onWaterTrackerChanged(waterTrackerData: NetworkWaterTrackerData) {
        _waterTrackerChanged.emit(waterTrackerData)
    }
}
