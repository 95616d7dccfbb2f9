/*
 * Builds the Parcelable arguments for a screen that adds or edits a water entry, taking the day as
 * a yyyy-MM-dd string and the container capacities and goals from a NetworkWaterTrackerData.
 * Capacities are found by matching each settings container's name to a Container queryParam. The
 * edit variant also carries the existing entry's id and amount.
 */
package com.velrodor.feature.water.add.model

import android.os.Parcelable
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerData
import com.velrodor.base.ui.delegates.macrotracker.water.UiMacroTrackerWater
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * The shared abstract fields let a consumer read the day, capacities and goals without knowing
 * whether it is adding or editing. Sealed, so only the two nested classes can be cases.
 */
sealed class AddWaterArgs : Parcelable {
    abstract val day: String
    abstract val glassCapacity: Float
    abstract val bottleCapacity: Float
    abstract val goal: Float
    abstract val defaultContainer: Container
    abstract val defaultGoal: Float

    @Parcelize
    data class AddWaterContext(
        override val day: String,
        override val glassCapacity: Float,
        override val bottleCapacity: Float,
        override val goal: Float,
        override val defaultContainer: Container,
        override val defaultGoal: Float
    ) : AddWaterArgs() {

        companion object {
            /**
             * A capacity falls back to 0f when no settings container has the matching name, e.g.
             * settings listing only "glass" give bottleCapacity 0f. The default container string
             * goes through Container.fromString, so an unrecognised value becomes GLASS.
             */
            fun create(
                selectedDay: DateTime,
                networkData: NetworkWaterTrackerData
            ): AddWaterContext {
                return AddWaterContext(
                    selectedDay.toString("yyyy-MM-dd"),
                    networkData.waterSettings.containers.find { it.name == Container.GLASS.queryParam }?.amount
                        ?: 0f,
                    networkData.waterSettings.containers.find { it.name == Container.BOTTLE.queryParam }?.amount
                        ?: 0f,
                    networkData.waterSettings.waterGoal.amount,
                    Container.fromString(networkData.waterSettings.defaultContainer),
                    networkData.waterSettings.waterGoal.defaultAmount
                )
            }
        }
    }

    @Parcelize
    data class EditWaterContext(
        override val day: String,
        override val glassCapacity: Float,
        override val bottleCapacity: Float,
        override val goal: Float,
        override val defaultContainer: Container,
        override val defaultGoal: Float,
        val entryId: Long,
        val amount: Float
    ) : AddWaterArgs() {

        companion object {
            fun create(
                selectedDay: DateTime,
                item: UiMacroTrackerWater,
                networkData: NetworkWaterTrackerData
            ): EditWaterContext {
                // Unlike the add case, the default container is the entry's own container, not the
                // settings default, so editing starts on the container the entry was logged with.
                return EditWaterContext(
                    selectedDay.toString("yyyy-MM-dd"),
                    networkData.waterSettings.containers.find { it.name == Container.GLASS.queryParam }?.amount
                        ?: 0f,
                    networkData.waterSettings.containers.find { it.name == Container.BOTTLE.queryParam }?.amount
                        ?: 0f,
                    networkData.waterSettings.waterGoal.amount,
                    item.container,
                    networkData.waterSettings.waterGoal.defaultAmount,
                    item.itemId,
                    item.amount
                )
            }
        }
    }
}
