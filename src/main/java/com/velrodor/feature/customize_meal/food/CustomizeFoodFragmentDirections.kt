/*
 * Builds the NavDirections used to leave the customize-food screen. Two private actions each carry
 * one argument to the add-meal or the save-food-or-recipe destination. The remaining companion
 * functions forward unchanged to HomeDirections for global actions. Callers obtain directions only
 * through the companion, since the outer constructor and both action classes are private. Each
 * action pairs a fixed action id with a Bundle that is built on demand when navigation asks for
 * the arguments.
 */
package com.velrodor.feature.customize_meal.food

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.support.model.SupportArgs

import java.io.Serializable

class CustomizeFoodFragmentDirections private constructor() {
    /**
     * As a data class it compares equal to another action holding equal addMealArgs.
     */
    private data class ActionCustomizeFoodFragmentToAddMealFragment(
        val addMealArgs: AddMealArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_customizeFoodFragment_to_addMealFragment

        @SuppressLint("SyntheticAccessor")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // As in the argument class, the choice between Parcelable and Serializable depends
                // only on the declared type AddMealArgs.
                if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
                    result.putParcelable("addMealArgs", this.addMealArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
                    result.putSerializable("addMealArgs", this.addMealArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            AddMealArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionCustomizeFoodFragmentToSaveFoodOrRecipeFragment(
        val saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_customizeFoodFragment_to_saveFoodOrRecipeFragment

        @SuppressLint("SyntheticAccessor")
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
                    // The key "saveFoodOrRecipeArgs" has to match the argument name declared for
                    // the target destination.
                    result.putParcelable("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
                    result.putSerializable("saveFoodOrRecipeArgs", this.saveFoodOrRecipeArgs as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(
                            SaveFoodOrRecipeArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionCustomizeFoodFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
                ActionCustomizeFoodFragmentToAddMealFragment(addMealArgs)

        fun actionCustomizeFoodFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs:
                SaveFoodOrRecipeArgs): NavDirections =
                ActionCustomizeFoodFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs)

        /**
         * These global actions only delegate to HomeDirections, so their ids and bundles are
         * whatever HomeDirections produces for the same parameters.
         */
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
                NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
