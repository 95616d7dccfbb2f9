/*
 * Parcelable arguments for the water settings screen, built from network tracker data by create,
 * which takes per-container capacities, the current and default goals and the default container,
 * and passes the date through unchanged.
 */
package com.velrodor.feature.water.settings.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import com.velrodor.feature.water.add.model.Container

@Parcelize
data class WaterSettingsArgs(
    val glassCapacity: Float,
    val bottleCapacity: Float,
    val goal: Float,
    val defaultContainer: Container,
    val defaultGoal: Float,
    val date: String,
) : Parcelable {
    companion object {
        fun create(
            networkData: NetworkWaterTrackerData,
            date: String,
        ): WaterSettingsArgs {
            // Containers are matched by name against the query param; a missing glass or bottle
            // entry gives capacity 0f, and the first match wins if names repeat.
            val glassAmount = networkData.waterSettings.containers.firstOrNull {
                it.name == Container.GLASS.queryParam
            }?.amount ?: 0f
            val bottleAmount = networkData.waterSettings.containers.firstOrNull {
                it.name == Container.BOTTLE.queryParam
            }?.amount ?: 0f
            val waterGoal = networkData.waterSettings.waterGoal.amount
            // The raw default container name is turned into a Container here.
            val defaultContainer = Container.fromString(networkData.waterSettings.defaultContainer)
            val defaultGoal = networkData.waterSettings.waterGoal.defaultAmount

            return WaterSettingsArgs(
                glassCapacity = glassAmount,
                bottleCapacity = bottleAmount,
                goal = waterGoal,
                defaultContainer = defaultContainer,
                defaultGoal = defaultGoal,
                date = date,
            )
        }
    }
}
