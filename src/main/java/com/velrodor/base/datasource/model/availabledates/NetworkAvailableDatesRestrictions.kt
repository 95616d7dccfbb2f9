/*
 * Splits availability restrictions into future and past parts, which Gson reads into the same
 * details type.
 */
package com.velrodor.base.datasource.model.availabledates

import com.google.gson.annotations.SerializedName

data class NetworkAvailableDatesRestrictions(
    @SerializedName("future")
    val future: NetworkAvailableDatesRestrictionsDetails,
    @SerializedName("past")
    val past: NetworkAvailableDatesRestrictionsDetails
)
