/*
 * Builds the navigation directions that the ingredient search screen uses to leave for other
 * destinations. The companion factory methods wrap the caller's arguments in private data classes,
 * and each class reports the action id to navigate by. Each class also packs its single argument
 * into a fresh Bundle under a fixed key. The global actions hold no state of their own and pass
 * straight through to HomeDirections.
 */
package com.velrodor.feature.search_ingredients

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addgroceryitem.add.model.AddGroceryItemArgs
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The constructor is private, so callers only get directions through the companion functions.
 */
class SearchIngredientsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal args are equal and have equal hash codes.
   */
  private data class ActionSearchIngredientsFragmentToAddIngredientFragment(
    public val args: AddIngredientArgs,
  ) : NavDirections {
    /**
     * The id must match an action declared in the navigation graph, or navigating with these
     * directions fails.
     */
    public override fun getActionId(): Int =
        R.id.action_searchIngredientsFragment_to_addIngredientFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Picks how to store the argument by checking the declared type at run time, with
        // Parcelable checked first. A type that implements both interfaces is therefore stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
          // The destination must read the value under the same "args" key.
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          // Reached only when the argument type implements neither interface, so building the
          // Bundle fails instead of dropping the argument.
          throw UnsupportedOperationException(AddIngredientArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the ingredient action, but the value is stored under the "addGroceryItemArgs"
   * key, which the receiving screen must use.
   */
  private data class ActionSearchGroceryItemFragmentToAddGroceryItemFragment(
    public val addGroceryItemArgs: AddGroceryItemArgs,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_searchGroceryItemFragment_to_addGroceryItemFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
          result.putParcelable("addGroceryItemArgs", this.addGroceryItemArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddGroceryItemArgs::class.java)) {
          result.putSerializable("addGroceryItemArgs", this.addGroceryItemArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddGroceryItemArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionSearchGroceryItemFragmentToAddGroceryItemFragment(addGroceryItemArgs:
        AddGroceryItemArgs): NavDirections =
        ActionSearchGroceryItemFragmentToAddGroceryItemFragment(addGroceryItemArgs)

    public fun actionSearchIngredientsFragmentToAddIngredientFragment(args: AddIngredientArgs):
        NavDirections = ActionSearchIngredientsFragmentToAddIngredientFragment(args)

    /**
     * The global actions delegate to HomeDirections, so they build the same directions as the home
     * graph's shared actions.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections =
        HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
