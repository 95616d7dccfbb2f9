/*
 * Groups three Int values named fat, protein and carb into one data-class value.
 */
package com.velrodor.base.datasource.preferences.calculate_my_macros

data class LowCarbTypeValues(
    val fat: Int,
    val protein: Int,
    val carb: Int,
)
