/*
 * Describes the two water containers, each with its drawables, label, fill bounds, a dimension
 * ratio, the name used in settings data and its unit; fromString maps a stored name back to a
 * value.
 */
package com.velrodor.feature.water.add.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrodor.R

enum class Container(
    @DrawableRes val containerDrawable: Int,
    @DrawableRes val selectorDrawable: Int,
    @StringRes val nameRes: Int,
    val minFill: Float,
    val maxFill: Float,
    val dimensionRatio: Float,
    val queryParam: String,
    val unit: String
) {
    GLASS(
        R.drawable.ic_glass,
        R.drawable.ic_glass2,
        R.string.glass,
        0.05f,
        0.97f,
        0.9f,
        "glass",
        "fl oz"
    ),

    BOTTLE(
        R.drawable.ic_bottle,
        R.drawable.ic_bootle2,
        R.string.bottle,
        0.05f,
        0.8f,
        0.41f,
        "bottle",
        "fl oz"
    );

    companion object {
        /**
         * Matches the enum name ignoring case, so "bottle" gives BOTTLE; any other string gives
         * GLASS.
         */
        fun fromString(string: String) : Container {
            return Container.values().find { it.name.equals(string, true) }
                ?: GLASS
        }
    }
}
