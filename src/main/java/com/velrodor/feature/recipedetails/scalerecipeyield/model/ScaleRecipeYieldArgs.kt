/*
 * Carries the inputs a yield-scaling screen needs, in one of three shapes depending on where it
 * was opened: a standalone recipe, a meal-plan slot, or a macro tracker entry. Each variant
 * flattens itself into a Parcel by hand in writeToParcel, and its CREATOR reads the same fields
 * back in exactly the same order. Enums travel as their constant names and are rebuilt with
 * valueOf. The create factories assemble a variant from other navigation arguments instead of
 * passing every field individually.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.mealplan.model.PlanType
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs

sealed class ScaleRecipeYieldArgs : Parcelable {

    data class RecipeContext(val recipeDetails: NetworkRecipeData) : ScaleRecipeYieldArgs() {
        override fun describeContents(): Int = 0
        /**
         * The recipe data is the only payload here, so createFromParcel hands the whole parcel
         * straight to NetworkRecipeData.CREATOR to read it back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            recipeDetails.writeToParcel(parcel, flags)
        }

        companion object {
            fun create(recipeDetails: NetworkRecipeData): RecipeContext = RecipeContext(recipeDetails)

            @JvmField
            val CREATOR = object : Parcelable.Creator<RecipeContext> {
                override fun createFromParcel(parcel: Parcel): RecipeContext {
                    return RecipeContext(
                        NetworkRecipeData.CREATOR.createFromParcel(parcel)
                    )
                }

                // Required by Parcelable.Creator so the platform can allocate typed arrays; the
                // elements start null and are filled in afterwards.
                override fun newArray(size: Int): Array<RecipeContext?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class MealPlanContext(
        val mealDetails: NetworkMealData,
        val day: String,
        val mealType: MealType,
        val planType: PlanType,
    ) : ScaleRecipeYieldArgs() {
        override fun describeContents(): Int = 0

        /**
         * Write order is mealDetails, day, mealType, planType, and createFromParcel reads in that
         * same order; changing either side alone shifts every later read onto the wrong field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            mealDetails.writeToParcel(parcel, flags)
            parcel.writeString(day)
            // Stored by name, so renaming a MealType or PlanType constant makes valueOf throw
            // IllegalArgumentException on a parcel written before the rename.
            parcel.writeString(mealType.name)
            parcel.writeString(planType.name)
        }

        companion object {
            /**
             * Copies day and mealType from the meal details arguments; planType is supplied
             * separately.
             */
            fun create(
                mealDetails: NetworkMealData,
                args: MealDetailsArgs,
                planType: PlanType
            ): MealPlanContext {
                return MealPlanContext(
                    mealDetails = mealDetails,
                    day = args.day,
                    mealType = args.mealType,
                    planType = planType
                )
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<MealPlanContext> {
                override fun createFromParcel(parcel: Parcel): MealPlanContext {
                    return MealPlanContext(
                        mealDetails = NetworkMealData.CREATOR.createFromParcel(parcel),
                        day = parcel.readString()!!,
                        mealType = MealType.valueOf(parcel.readString()!!),
                        planType = PlanType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<MealPlanContext?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class MacroTrackerContext(
        val recipeDetails: NetworkRecipeData,
        val macroTrackerId: Long,
        val macroTrackerItemId: Long,
        val day: String,
        val mealType: MealType,
    ) : ScaleRecipeYieldArgs() {
        override fun describeContents(): Int = 0
        /**
         * Fields are written as recipe data, tracker id, item id, day, then meal type name,
         * matching the read order in createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            recipeDetails.writeToParcel(parcel, flags)
            // Both ids are Longs, so swapping their order on only one side would not fail; the two
            // values would just be silently exchanged.
            parcel.writeLong(macroTrackerId)
            parcel.writeLong(macroTrackerItemId)
            parcel.writeString(day)
            parcel.writeString(mealType.name)
        }

        companion object {
            /**
             * macroTrackerId, day and mealType all come from the macro tracker navigation context,
             * while the item id is passed in separately.
             */
            fun create(
                recipeDetails: NetworkRecipeData,
                macroTrackerItemId: Long,
                navigationContext: NavigationContext.MacroTracker
            ): MacroTrackerContext {
                return MacroTrackerContext(
                    recipeDetails = recipeDetails,
                    macroTrackerId = navigationContext.macroTrackerId,
                    macroTrackerItemId = macroTrackerItemId,
                    day = navigationContext.day,
                    mealType = navigationContext.mealType
                )
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<MacroTrackerContext> {
                override fun createFromParcel(parcel: Parcel): MacroTrackerContext {
                    return MacroTrackerContext(
                        recipeDetails = NetworkRecipeData.CREATOR.createFromParcel(parcel),
                        macroTrackerId = parcel.readLong(),
                        macroTrackerItemId = parcel.readLong(),
                        day = parcel.readString()!!,
                        mealType = MealType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<MacroTrackerContext?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
