/*
 * Parcelable screen arguments giving the recipe id, whether a review is added or answered, and the
 * navigation context.
 */
package com.velrodor.feature.add_review.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddReviewArgs(
    val recipeId: Long,
    val context: AddReviewType,
    val navigationContext: NavigationContext
) : Parcelable
