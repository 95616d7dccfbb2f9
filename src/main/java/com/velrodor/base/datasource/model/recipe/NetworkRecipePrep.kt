/*
 * Holds one recipe's per-meal preparation text, which Gson reads from snake_case JSON keys, and
 * can be passed between Android components as a Parcelable.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipePrep(
    val id: Long,
    @SerializedName(BREAKFAST_DESCRIPTION) val breakfastDescription: String?,
    @SerializedName(LUNCH_DESCRIPTION) val lunchDescription: String?,
    @SerializedName(DINNER_DESCRIPTION) val dinnerDescription: String?,
    @SerializedName(SNACK_DESCRIPTION) val snackDescription: String?,
) : Parcelable {
    /**
     * The key names are compile-time constants, so the annotations can use them; id has no
     * annotation, so Gson matches it by its field name.
     */
    companion object {
        private const val BREAKFAST_DESCRIPTION = "breakfast_description"
        private const val LUNCH_DESCRIPTION = "lunch_description"
        private const val DINNER_DESCRIPTION = "dinner_description"
        private const val SNACK_DESCRIPTION = "snack_description"
    }
}
