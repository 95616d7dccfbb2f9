/*
 * Holds one nullable flag telling whether a meal can be scaled.
 */
package com.velrodor.base.datasource.model.meal_groups

data class ScalingMealGroupMeal(
    val scalable: Boolean?
)
