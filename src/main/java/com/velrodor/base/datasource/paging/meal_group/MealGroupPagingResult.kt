/*
 * Wraps one network meal group as the item type that the meal group paging sources emit.
 */
package com.velrodor.base.datasource.paging.meal_group

import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroup

data class MealGroupPagingResult(
        val group: NetworkMealGroup
)
