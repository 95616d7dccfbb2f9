/*
 * Lists four meal categories, each tied to a string resource for its display name.
 */
package com.velrodor.base.ui.delegates.mealswipe

import androidx.annotation.StringRes
import com.velrodor.R
import java.util.Locale

enum class MealType(@StringRes val mealName: Int) {
    BREAKFAST(R.string.breakfast),
    DINNER(R.string.dinner),
    LUNCH(R.string.lunch),
    SNACKS(R.string.snacks);

    companion object {
        fun fromString(value: String): MealType {
            // Matching ignores case using Locale.US, so "Lunch" gives LUNCH. Unknown text throws
            // IllegalStateException.
            return values().associateBy { it.name.lowercase(Locale.US) }[value.lowercase(Locale.US)]
                ?: throw IllegalStateException()
        }
    }
}
