/*
 * Parcelable enum of the three save outcomes, so a chosen outcome can be stored in a Bundle.
 */
package com.velrodor.feature.save_food_or_recipe.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SaveFoodOrRecipeResult : Parcelable {
    SAVE,
    SAVE_AND_ADD_TO_MACRO_TRACKER,
    SAVE_AND_ADD_TO_MEAL_PLAN
}
