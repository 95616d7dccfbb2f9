/*
 * Builds the JSON body of the request that moves or copies a meal, with Gson's SerializedName
 * mapping the Kotlin properties to snake_case keys. Two factories fill it: one from move-or-copy
 * arguments plus a chosen date and meal type, and one from a dragged meal item. Both lowercase the
 * meal type with Locale.US and send the plan type's queryParameter.
 */
package com.velrodor.base.datasource.model.updatemeal

import com.google.gson.annotations.SerializedName
import com.velrodor.base.ui.delegates.mealdraganddrop.UiMealDragAndDrop
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import java.util.Locale

/**
 * Data class that is describing body of request to move or copy a meal
 */
data class UpdateMealBody(
    val day: String,
    @SerializedName("recipe_id")
    val recipeId: Long,
    @SerializedName("recipe_type")
    val recipeType: String,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("meal_plan_type")
    val planType: String,
    @SerializedName("meal_variant_id")
    val variantId: Long?
) {

    companion object {

        /**
         * Recipe id and type come only from the first entry of args.mealsToMoveOrCopy, and first()
         * throws on an empty list. Lowercasing with Locale.US gives "LUNCH" → "lunch" on any
         * device locale.
         */
        fun create(
            args: MoveOrCopyMealArgs,
            planType: PlanType,
            mealType: String,
            selectedDate: String,
            variantId: Long?
        ) =
            UpdateMealBody(
                selectedDate,
                args.mealsToMoveOrCopy.first().recipeId,
                args.mealsToMoveOrCopy.first().recipeType,
                mealType.lowercase(Locale.US),
                planType.queryParameter,
                variantId
            )

        /**
         * Copies date, recipe and variant straight from the item; the meal type is the lowercased
         * name of item.mealType.
         */
        fun create(
            item: UiMealDragAndDrop,
            planType: PlanType
        ) = UpdateMealBody(
            item.date,
            item.recipeId,
            item.recipeType,
            item.mealType.name.lowercase(Locale.US),
            planType.queryParameter,
            item.variantId
        )

    }

}
