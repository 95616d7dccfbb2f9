/*
 * Holds the arguments that open the create-leftovers screen, identifying the meal, its plan,
 * recipe, optional variant and display data. A companion factory builds them from meal details
 * args plus a plan type.
 */
package com.velrodor.feature.createleftovers.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateLeftoversArgs(
    val mealId: Long,
    val mealPlanId: Long,
    val mealName: String,
    val imageUrl: String?,
    val mealType: MealType,
    val date: String,
    val recipeId: Long,
    val recipeType: String,
    val planType: PlanType,
    val mealVariantId: Long?
) : Parcelable {

    companion object {

        /**
         * Renames fields while copying: mealPlanItemId becomes mealId, title becomes mealName,
         * image becomes imageUrl and day becomes date, while planType comes from the caller.
         */
        fun create(mealDetailsArgs: MealDetailsArgs, planType: PlanType): CreateLeftoversArgs {
            return mealDetailsArgs.run {
                CreateLeftoversArgs(
                    mealId = mealPlanItemId,
                    mealPlanId = mealPlanId,
                    mealName = title,
                    imageUrl = image,
                    mealType = mealType,
                    date = day,
                    planType = planType,
                    recipeId = recipeId,
                    recipeType = recipeType,
                    mealVariantId = mealDetailsArgs.variantId
                )
            }
        }
    }
}
