/*
 * Wraps one page of short recipes: the data list plus its NetworkPagedMeta.
 */
package com.velrodor.base.datasource.model.shortrecipe

data class NetworkShortRecipePagedResponse(
    val data: List<NetworkShortRecipeData>,
    val meta: NetworkPagedMeta
)
