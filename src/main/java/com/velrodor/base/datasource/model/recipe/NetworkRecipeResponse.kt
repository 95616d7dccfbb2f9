/*
 * Pairs a recipe payload with its meta block as one Parcelable response.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipeResponse(
    val data: NetworkRecipeData,
    val meta: NetworkPromotionMeta,
) : Parcelable
