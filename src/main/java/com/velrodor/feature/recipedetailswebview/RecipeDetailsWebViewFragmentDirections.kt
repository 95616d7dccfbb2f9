/*
 * Builds the NavDirections that the recipe details web view screen uses to navigate to other
 * destinations. Actions that take an argument are private data classes that pair an R.id action id
 * with a Bundle holding that argument under a fixed key. The argument-free meal plan action uses
 * ActionOnlyNavDirections. The global actions delegate to HomeDirections, so their ids and
 * arguments are defined there. Callers reach everything through the companion object, because the
 * private constructor blocks instances.
 */
package com.velrodor.feature.recipedetailswebview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class RecipeDetailsWebViewFragmentDirections private constructor() {
  /**
   * Being a data class gives equals and hashCode on addMealArgs, so two directions built from
   * equal arguments compare equal.
   */
  private data class ActionRecipeDetailsWebViewFragmentToAddMealFragment(
    public val addMealArgs: AddMealArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_recipeDetailsWebViewFragment_to_addMealFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A new Bundle is built on every call, with Parcelable preferred over Serializable, and
        // UnsupportedOperationException is thrown if AddMealArgs implements neither.
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putParcelable("addMealArgs", this.addMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putSerializable("addMealArgs", this.addMealArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Mirrors the add-meal action; the destination must read its argument under the same
   * "recipeNoteArgs" key that is written below.
   */
  private data class ActionRecipeDetailsWebViewFragmentToRecipeNoteFragment(
    public val recipeNoteArgs: RecipeNoteArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_recipeDetailsWebViewFragment_to_recipeNoteFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
          result.putParcelable("recipeNoteArgs", this.recipeNoteArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeNoteArgs::class.java)) {
          result.putSerializable("recipeNoteArgs", this.recipeNoteArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeNoteArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, so the private data classes never leak to
     * callers.
     */
    public fun actionRecipeDetailsWebViewFragmentToAddMealFragment(addMealArgs: AddMealArgs):
        NavDirections = ActionRecipeDetailsWebViewFragmentToAddMealFragment(addMealArgs)

    /**
     * No argument is carried, so the destination receives an empty Bundle.
     */
    public fun actionRecipeDetailsWebViewFragmentToMealPlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeDetailsWebViewFragment_to_mealPlanFragment)

    public fun actionRecipeDetailsWebViewFragmentToRecipeNoteFragment(recipeNoteArgs: RecipeNoteArgs):
        NavDirections = ActionRecipeDetailsWebViewFragmentToRecipeNoteFragment(recipeNoteArgs)

    /**
     * Both values are passed unchanged to HomeDirections, which decides how they are packed.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no argument and simply forwards to the shared global action.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
