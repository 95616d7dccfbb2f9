/*
 * Carries a selected date and a plan type, both as plain strings.
 */
package com.velrodor.feature.grocerylist.model

data class GroceryListRequest(
    val selectedDate: String,
    val planType: String
)
