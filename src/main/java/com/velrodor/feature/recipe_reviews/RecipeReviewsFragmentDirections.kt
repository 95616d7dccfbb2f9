/*
 * Builds the navigation directions available from the recipe reviews fragment, each pairing a
 * navigation action ID with an argument Bundle. Two private data classes cover the local actions
 * and pack their single argument into a Bundle on demand. The companion's factory functions are
 * the only way to obtain them, and all return plain NavDirections. The global actions are
 * forwarded unchanged to HomeDirections.
 */
package com.velrodor.feature.recipe_reviews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its companion members are
 * used.
 */
class RecipeReviewsFragmentDirections private constructor() {
  /**
   * Being private, this class is reachable only through the companion factory, and as a data class
   * two instances with equal args compare equal.
   */
  private data class ActionRecipeReviewsFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_recipeReviewsFragment_to_recipeDetailsWebViewFragment

    /**
     * The casts compile even though the compiler cannot prove them, because the real type check
     * happens at runtime just above each cast.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable. A type implementing neither makes every getArguments call throw instead
        // of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putSerializable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Serializable)
        } else {
          throw UnsupportedOperationException("${RecipeDetailsWebViewArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Follows the same pattern as the web view action, with the add review argument.
   */
  private data class ActionRecipeReviewsFragmentToAddReviewFragment(
    val addReviewArgs: AddReviewArgs,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_recipeReviewsFragment_to_addReviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The argument is stored under the key "addReviewArgs".
        if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
          result.putParcelable("addReviewArgs", this.addReviewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
          result.putSerializable("addReviewArgs", this.addReviewArgs as Serializable)
        } else {
          throw UnsupportedOperationException("${AddReviewArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRecipeReviewsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionRecipeReviewsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    public fun actionRecipeReviewsFragmentToAddReviewFragment(addReviewArgs: AddReviewArgs):
        NavDirections = ActionRecipeReviewsFragmentToAddReviewFragment(addReviewArgs)

    /**
     * Each global factory below delegates directly to HomeDirections, so its result matches
     * calling HomeDirections itself.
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
