/*
 * Forwards the water tracker calls to SecureRestService, each keyed by a day or date string that
 * is passed through unchanged. The calls read a day, create, update and delete intake entries, and
 * change or reset the settings for a date.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerIntakeBody
import com.velrodor.base.datasource.model.water_tracker.NetworkWaterTrackerSettingsBody
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

class WaterTrackerRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
) : NetworkRepository() {

    fun getWaterTracker(day: String) =
        secureRestService.getWaterTracker(day)

    /**
     * The day for the request is taken from body.date, so the entry and the day it is sent under
     * cannot differ.
     */
    fun createWaterTrackerEntry(body: NetworkWaterTrackerIntakeBody) =
        secureRestService.createWaterTrackerEntry(body, body.date)

    fun deleteWaterTrackerEntry(entryId: Long, day: String) =
        secureRestService.deleteWaterTrackerEntry(entryId, day)

    /**
     * Here the day is a separate argument from the body, unlike in createWaterTrackerEntry.
     */
    fun updateWaterTrackerEntry(entryId: Long, day: String, body: NetworkWaterTrackerIntakeBody) =
        secureRestService.updateWaterTrackerEntry(entryId, day, body)

    fun updateWaterTrackerSettings(date: String, body: NetworkWaterTrackerSettingsBody) =
        secureRestService.updateWaterTrackerSettings(date, body)

    fun resetWaterTrackerSettings(date: String) =
        secureRestService.resetWaterTrackerSettings(date)
}
