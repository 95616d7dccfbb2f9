/*
 * Holds four notification toggles, and @SerializedName ties each camelCase property to its
 * snake_case JSON key so Gson can read and write it.
 */
package com.velrodor.base.datasource.model.notification.settings

import com.google.gson.annotations.SerializedName

data class NetworkNotificationSettingsData(
    @SerializedName("new_recipe") val newRecipe: Boolean,
    @SerializedName("new_meal_plan") val newMealPlan: Boolean,
    @SerializedName("custom_message") val customMessage: Boolean,
    @SerializedName("macro_tracker_reminder") val macroTrackerReminder: Boolean
)
