/*
 * Pairs a wrapper id with the meal it holds within a group.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkMealGroupMealWrapper(
    val id: Long,
    val meal: NetworkMealGroupMeal
)
