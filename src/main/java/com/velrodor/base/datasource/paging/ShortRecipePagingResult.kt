/*
 * Holds one paged item: a short recipe's data plus an optional, nullable list of promotions.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.model.shortrecipe.NetworkMetaPromotion
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData

data class ShortRecipePagingResult(
    val data: NetworkShortRecipeData,
    val promotions: List<NetworkMetaPromotion>?
)
