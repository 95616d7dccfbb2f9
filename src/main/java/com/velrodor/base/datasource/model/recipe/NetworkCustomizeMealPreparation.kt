/*
 * Holds optional preparation text for breakfast, lunch, dinner and snack, mapped from snake_case
 * JSON keys. Any of these may be null.
 */
package com.velrodor.base.datasource.model.recipe

import com.google.gson.annotations.SerializedName

data class NetworkCustomizeMealPreparation(
    @SerializedName("breakfast_description") val breakfastDescription: String?,
    @SerializedName("lunch_description") val lunchDescription: String?,
    @SerializedName("dinner_description") val dinnerDescription: String?,
    @SerializedName("snack_description") val snackDescription: String?
)
