/*
 * Builds the NavDirections that lead away from the add-or-edit-group screen. The chooseRecipe
 * action carries a ChooseRecipeArgs packed into a Bundle under the key args, and the recipes
 * action carries no arguments. The global actions delegate to HomeDirections, so they share that
 * object's action ids and argument handling. The private constructor leaves the companion
 * functions as the only way to get directions.
 */
package com.velrodor.feature.group.add_or_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

public class AddOrEditGroupFragmentDirections private constructor() {
  /**
   * Keeps args so that getArguments builds a new Bundle on each call, while getActionId fixes the
   * destination.
   */
  private data class ActionAddOrEditGroupFragmentToChooseRecipeFragment(
    public val args: ChooseRecipeArgs,
  ) : NavDirections {
    public override fun getActionId(): Int =
        com.velrodor.R.id.action_addOrEditGroupFragment_to_chooseRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is put as
        // Parcelable, and a type that implements neither makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseRecipeArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionAddOrEditGroupFragmentToChooseRecipeFragment(args: ChooseRecipeArgs):
        NavDirections = ActionAddOrEditGroupFragmentToChooseRecipeFragment(args)

    /**
     * Needs no arguments, so ActionOnlyNavDirections supplies the action id with an empty argument
     * Bundle.
     */
    public fun actionAddOrEditGroupFragmentToRecipesFragment(): NavDirections =
        ActionOnlyNavDirections(com.velrodor.R.id.action_addOrEditGroupFragment_to_recipesFragment)

    /**
     * Passes both values unchanged to HomeDirections, which defines this global action.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
