/*
 * Lists the two week-shift directions, forward and backward, for a selected date.
 */
package com.velrodor.feature.grocerylist.model

enum class ChangeSelectedDateType {
    ADD_WEEK,
    MINUS_WEEK
}
