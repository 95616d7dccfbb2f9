/*
 * Holds one star level's share of ratings, made Parcelable through the parcelize plugin.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingDistribution(val star: Int, val percentage: Float) : Parcelable
