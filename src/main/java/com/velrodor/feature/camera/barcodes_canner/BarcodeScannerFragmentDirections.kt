/*
 * Builds the navigation requests that lead away from the barcode scanner screen. Three private
 * data classes each pair one action id with one argument object. When asked for arguments, each
 * packs that object into a Bundle under a fixed key. The companion's factory functions are the
 * only way to create these classes, and they return them typed as NavDirections. Four more
 * factories forward to HomeDirections for global actions.
 */
package com.velrodor.feature.camera.barcodes_canner

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.CheckResult
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor stops anyone from creating an instance, so all access goes through the
 * companion functions.
 */
class BarcodeScannerFragmentDirections private constructor() {
  /**
   * As a data class it compares by its argument, so two directions built from equal
   * RecipeDetailsArgs are equal.
   */
  private data class ActionBarcodeScannerFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_barcodeScannerFragment_to_recipeDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the declared class at run time. Parcelable is tested first, so a type
      // that implements both interfaces is stored as Parcelable. The key string must match the
      // argument name that the destination reads.
      if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
        result.putParcelable("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
        result.putSerializable("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
      } else {
        throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionBarcodeScannerFragmentToSearchMealsFragment(
    val searchMealsArgs: SearchMealsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_barcodeScannerFragment_to_searchMealsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same Parcelable-then-Serializable order as the recipe details action; only the key
      // "searchMealsArgs" and the action id differ.
      if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
        result.putParcelable("searchMealsArgs", this.searchMealsArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
        result.putSerializable("searchMealsArgs", this.searchMealsArgs as Serializable)
      } else {
        throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionBarcodeScannerFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_barcodeScannerFragment_to_customizeFoodFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Here the key is the generic name "args", which the customize food destination must read
      // under that same name.
      if (Parcelable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(CustomizeFoodArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * CheckResult makes lint warn when the returned directions are thrown away without being used.
     */
    @CheckResult
    public fun actionBarcodeScannerFragmentToRecipeDetailsFragment(
      recipeDetailsArgs: RecipeDetailsArgs,
    ): NavDirections =
        ActionBarcodeScannerFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    @CheckResult
    public fun actionBarcodeScannerFragmentToSearchMealsFragment(searchMealsArgs:
        SearchMealsArgs): NavDirections = ActionBarcodeScannerFragmentToSearchMealsFragment(searchMealsArgs)

    @CheckResult
    public fun actionBarcodeScannerFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs):
        NavDirections = ActionBarcodeScannerFragmentToCustomizeFoodFragment(args)

    /**
     * These global actions return whatever HomeDirections builds for the same arguments. That lets
     * code on this screen reach them through this class.
     */
    @CheckResult
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    @CheckResult
    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    @CheckResult
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no arguments, so the directions carry only the action that HomeDirections supplies.
     */
    @CheckResult
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
