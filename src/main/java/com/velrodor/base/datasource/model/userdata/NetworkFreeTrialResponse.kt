/*
 * Top-level free-trial response, with the trial object nested under data.
 */
package com.velrodor.base.datasource.model.userdata

data class NetworkFreeTrialResponse(
    val data: FreeTrialData
)
