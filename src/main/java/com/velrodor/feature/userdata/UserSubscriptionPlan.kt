/*
 * Lists the subscription tiers, each tied to a string resource for its display name.
 */
package com.velrodor.feature.userdata

import androidx.annotation.StringRes
import com.velrodor.R

enum class UserSubscriptionPlan(@StringRes val planName: Int) {
    FREE(R.string.free),
    PLUS(R.string.plus),
    PREMIUM(R.string.premium)
}
