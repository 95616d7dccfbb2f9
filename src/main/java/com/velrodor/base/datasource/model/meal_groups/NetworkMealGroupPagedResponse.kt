/*
 * Holds one page of network meal groups plus the shared paging metadata.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta

data class NetworkMealGroupPagedResponse(
    val data: List<NetworkMealGroup>,
    val meta: NetworkPagedMeta
)
