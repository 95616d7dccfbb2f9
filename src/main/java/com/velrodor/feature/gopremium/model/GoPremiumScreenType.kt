/*
 * Enum whose constants each bundle the display settings for one premium screen variant: logo
 * visibility, background drawable, description text and button title.
 */
package com.velrodor.feature.gopremium.model

import androidx.annotation.StringRes
import com.velrodor.R

enum class GoPremiumScreenType(
    val logoIsVisible: Boolean,
    val backgroundRes: Int?,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonTitleRes: Int,
) {
    BOTTOM_NAV(
        logoIsVisible = true,
        backgroundRes = R.drawable.go_premium_background,
        descriptionRes = R.string.go_premium_description,
        buttonTitleRes = R.string.go_premium,
    ),
    /**
     * Unlike BOTTOM_NAV, the favorites and meal-groups variants hide the logo and use the
     * learn-more button title.
     */
    FAVORITES(
        logoIsVisible = false,
        backgroundRes = R.drawable.go_premium_favorite_background,
        descriptionRes = R.string.go_premium_favorite_description,
        buttonTitleRes = R.string.learn_more,
    ),
    MEAL_GROUPS(
        logoIsVisible = false,
        backgroundRes = R.drawable.go_premium_my_groups,
        descriptionRes = R.string.go_premium_meal_groups_description,
        buttonTitleRes = R.string.learn_more,
    ),
}
