/*
 * Maps the two meal plan types to a query value, a title string resource and an IconSwitch side,
 * and converts a switch side or a query string back to a type.
 */
package com.velrodor.feature.mealplan.model

import androidx.annotation.StringRes
import com.polyak.iconswitch.IconSwitch
import com.velrodor.R

enum class PlanType(
    val queryParameter: String,
    @StringRes val title: Int,
    val iconSwitchPosition: IconSwitch.Checked
) {
    FAMILY_MEAL("family-meal", R.string.family, IconSwitch.Checked.RIGHT),
    INDIVIDUAL_MEAL("individual-meal", R.string.individual, IconSwitch.Checked.LEFT);

    companion object {
        fun ofSwitchCheck(checked: IconSwitch.Checked) = when (checked) {
            IconSwitch.Checked.LEFT -> INDIVIDUAL_MEAL
            IconSwitch.Checked.RIGHT -> FAMILY_MEAL
        }

        /**
         * Null gives FAMILY_MEAL. Any string other than "family-meal" gives INDIVIDUAL_MEAL, so
         * "family" maps to INDIVIDUAL_MEAL.
         */
        fun getFromString(query: String?) = query?.let {
            if (query == FAMILY_MEAL.queryParameter) FAMILY_MEAL else INDIVIDUAL_MEAL
        } ?: FAMILY_MEAL
    }
}
