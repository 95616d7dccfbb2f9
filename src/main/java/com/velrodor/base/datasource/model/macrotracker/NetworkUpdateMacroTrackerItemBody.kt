/*
 * Gson body that updates a tracker item for a day and meal type. Its snake_case keys come from
 * SerializedName.
 */
package com.velrodor.base.datasource.model.macrotracker

import com.google.gson.annotations.SerializedName

data class NetworkUpdateMacroTrackerItemBody(
    val day: String,

    @SerializedName("meal_type")
    val mealType: String,

    @SerializedName("meal_variant_id")
    val variantId: Long?
)
