/*
 * Middle layer of the free-trial response, holding only the trial object.
 */
package com.velrodor.base.datasource.model.userdata

data class FreeTrialData(
    val trial: FreeTrial
)
