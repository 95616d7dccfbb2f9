/*
 * Pairs a page of short recipe entries in data with the paging metadata in meta.
 */
package com.velrodor.base.datasource.model.recipedetails.network

import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData

data class NetworkSearchMealsPagedResponse(
    val data: List<NetworkShortRecipeData>,
    val meta: NetworkPagedMeta
)
