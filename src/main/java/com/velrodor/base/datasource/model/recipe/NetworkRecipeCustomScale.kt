/*
 * Carries a recipe's scaling figures as nullable floats, which Gson reads from snake_case keys,
 * and can be parcelled between Android components.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipeCustomScale(

    @SerializedName("portion_size")
    val portionSize: Float?,
    @SerializedName("servings")
    val servings: Float?,
    @SerializedName("number_of_servings_multiplier")
    val numberOfServingsMultiplier: Float?,
    @SerializedName("calculated_servings")
    val calculatedServings: Float?,
    val unit: String?,
    val amount: Float?
) : Parcelable
