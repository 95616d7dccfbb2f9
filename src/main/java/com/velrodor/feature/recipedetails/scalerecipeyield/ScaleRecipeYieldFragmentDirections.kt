/*
 * Supplies the navigation actions available from the scale-yield screen. Only the move to the
 * recipe web view is defined here, with its argument packed into a Bundle. The four global actions
 * forward unchanged to HomeDirections. The private constructor leaves the companion functions as
 * the only way to obtain these actions.
 */
package com.velrodor.feature.recipedetails.scalerecipeyield

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.support.model.SupportArgs

import java.io.Serializable

public class ScaleRecipeYieldFragmentDirections private constructor() {
  /**
   * This class is private, so callers only ever see it as a NavDirections returned by the factory
   * function below.
   */
  private data class ActionScaleRecipeYieldFragmentToRecipeDetailsWebViewFragment(
    public val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs,
  ) : NavDirections {
    /**
     * The returned id must match the action declared for this screen in the navigation resources,
     * or navigation cannot resolve it.
     */
    public override fun getActionId(): Int =
        R.id.action_scaleRecipeYieldFragment_to_recipeDetailsWebViewFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Uses the same Parcelable-then-Serializable order as the argument classes. The key
        // "recipeDetailsWebViewArgs" has to match the key used when the receiving screen reads its
        // argument.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java))
            {
          result.putSerializable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionScaleRecipeYieldFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionScaleRecipeYieldFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    /**
     * Each global action delegates to HomeDirections, so every screen that exposes it gets the
     * same target and the same argument packing.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
