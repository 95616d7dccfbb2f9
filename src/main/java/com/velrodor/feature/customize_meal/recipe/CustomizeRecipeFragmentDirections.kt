/*
 * Builds the navigation requests that leave the customize-recipe screen. Each companion function
 * wraps its argument in a private NavDirections data class: getActionId picks the nav-graph
 * action, and getArguments packs the argument into a fresh Bundle under the key the destination
 * reads. The global actions are handed to HomeDirections instead. Callers pass the returned object
 * to a NavController, which reads both methods when it navigates.
 */
package com.velrodor.feature.customize_meal.recipe

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.support.model.SupportArgs

import java.io.Serializable

/**
 * The private constructor means NavDirections instances are only created through the companion
 * functions.
 */
class CustomizeRecipeFragmentDirections private constructor() {
    /**
     * Because this is a data class, two instances with equal args compare equal, so repeated
     * requests for the same destination and argument cannot be told apart.
     */
    private data class ActionCustomizeRecipeFragmentToAddIngredientFragment(
        val args: AddIngredientArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_customizeRecipeFragment_to_addIngredientFragment

        override fun getArguments(): Bundle {
            // The add ingredient screen reads the generic "args" key.
            val result = Bundle()
            // The check runs on the declared class, not on the runtime object, so every call takes
            // the same branch. Parcelable is tried first, so a type that implements both
            // interfaces is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                // This branch is reached only when the declared type implements neither interface,
                // so the failure surfaces when the bundle is built during navigation, not when the
                // directions object is created.
                throw UnsupportedOperationException(
                        AddIngredientArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Packs the argument the same way as the add-ingredient action, but under the key
     * "addMealArgs", which has to match the argument name the add-meal destination reads.
     */
    private data class ActionCustomizeRecipeFragmentToAddMealFragment(
        val addMealArgs: AddMealArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_customizeRecipeFragment_to_addMealFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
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

    /**
     * The key "saveFoodOrRecipeArgs" has to equal the destination's argument name, or the
     * destination will not find its argument in the bundle.
     */
    private data class ActionCustomizeRecipeFragmentToSaveFoodOrRecipeFragment(
        val saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_customizeRecipeFragment_to_saveFoodOrRecipeFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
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

    /**
     * These functions are the only way to build these directions. Each returns the NavDirections
     * interface, so the private classes never leak to callers.
     */
    companion object {
        fun actionCustomizeRecipeFragmentToAddIngredientFragment(args: AddIngredientArgs):
                NavDirections = ActionCustomizeRecipeFragmentToAddIngredientFragment(args)

        fun actionCustomizeRecipeFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
                ActionCustomizeRecipeFragmentToAddMealFragment(addMealArgs)

        fun actionCustomizeRecipeFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs:
                SaveFoodOrRecipeArgs): NavDirections =
                ActionCustomizeRecipeFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs)

        /**
         * Global actions are delegated to HomeDirections, so this screen uses the same action ids
         * and argument bundles as the home graph.
         */
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
                NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        /**
         * Passes args through unchanged; HomeDirections does the bundle packing.
         */
        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
