/*
 * Gson model of the is_trial_allowed flag, which is null when the value is absent.
 */
package com.velrodor.base.datasource.model.userdata

import com.google.gson.annotations.SerializedName

data class FreeTrial(
    @SerializedName("is_trial_allowed")
    val isTrialAllowed: Boolean?
)
