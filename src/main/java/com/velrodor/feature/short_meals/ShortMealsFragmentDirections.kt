/*
 * Builds the navigation requests that leave the short meals screen. Each request pairs one
 * navigation action id with a Bundle holding a single typed argument. Callers use the companion's
 * factory functions, which hide the private request classes behind the NavDirections interface,
 * and a navigation controller then reads getActionId and getArguments. Each request class stores
 * its argument under a fixed key, choosing Parcelable or Serializable storage by checking the
 * declared argument class. The four global actions at the end are passed straight to
 * HomeDirections, so their ids and bundles are defined there.
 */
package com.velrodor.feature.short_meals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and every request is reached
 * through the companion object.
 */
class ShortMealsFragmentDirections private constructor() {
  /**
   * As a data class, two requests built from equal addMealArgs are equal and share a hash code.
   */
  private data class ActionShortMealsFragmentToAddMealFragment(
    val addMealArgs: AddMealArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_addMealFragment
    /**
     * A new Bundle is built on every call, so a caller that edits the returned Bundle does not
     * change what later calls return.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test runs on the declared class AddMealArgs, not on the runtime object, so the type
        // alone fixes which branch is taken. Parcelable is tried first, so a type that implements
        // both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          // The receiving screen must read the argument back under the key "addMealArgs". Renaming
          // the key on only one side would leave the argument missing there.
          result.putParcelable("addMealArgs", this.addMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddMealArgs::class.java)) {
          result.putSerializable("addMealArgs", this.addMealArgs as Serializable)
        } else {
          // This is reached only if AddMealArgs implements neither interface. The failure then
          // appears when the arguments are requested, not when the request object is built by the
          // factory.
          throw UnsupportedOperationException(AddMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This follows the same Parcelable-then-Serializable order as the add meal request, storing its
   * value under the key "createRecipeArgs".
   */
  private data class ActionShortMealsFragmentToCreateRecipeFragment(
    val createRecipeArgs: CreateRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_createRecipeFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
          result.putParcelable("createRecipeArgs", this.createRecipeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateRecipeArgs::class.java)) {
          result.putSerializable("createRecipeArgs", this.createRecipeArgs as Serializable)
        } else {
          throw UnsupportedOperationException(CreateRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument goes under the generic key "args", the same key name the customize recipe request
   * uses. The two never clash, because each call fills its own Bundle.
   */
  private data class ActionShortMealsFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_customizeFoodFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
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

  /**
   * This is stored under "args" like the customize food request, so the destination tells the two
   * apart only by which screen receives the Bundle.
   */
  private data class ActionShortMealsFragmentToCustomizeRecipeFragment(
    val args: CustomizeRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_customizeRecipeFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(CustomizeRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This request carries recipeDetailsArgs under a key of the same name and uses the same storage
   * order as the others.
   */
  private data class ActionShortMealsFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_recipeDetailsFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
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

  /**
   * The key string is wrapped across two lines only for width; the stored key is
   * "recipeDetailsWebViewArgs".
   */
  private data class ActionShortMealsFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_recipeDetailsWebViewFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putSerializable("recipeDetailsWebViewArgs",
              this.recipeDetailsWebViewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This request stores searchMealsArgs under the key "searchMealsArgs", again preferring
   * Parcelable over Serializable.
   */
  private data class ActionShortMealsFragmentToSearchMealsFragment(
    val searchMealsArgs: SearchMealsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortMealsFragment_to_searchMealsFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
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

  /**
   * Unlike the other requests, this one reports the action id named for shortRecipeListFragment
   * rather than shortMealsFragment, and its factory returns it unchanged.
   */
  private data class ActionShortRecipeListFragmentToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_shortRecipeListFragment_to_barcodeScannerFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putParcelable("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putSerializable("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
        } else {
          throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, so callers only pass the typed argument and
   * never see the private classes. Building a request does not yet check the argument type; that
   * check happens in getArguments.
   */
  companion object {
    fun actionShortMealsFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
        ActionShortMealsFragmentToAddMealFragment(addMealArgs)

    fun actionShortMealsFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionShortMealsFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    fun actionShortMealsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionShortMealsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    fun actionShortMealsFragmentToSearchMealsFragment(searchMealsArgs: SearchMealsArgs):
        NavDirections = ActionShortMealsFragmentToSearchMealsFragment(searchMealsArgs)

    fun actionShortRecipeListFragmentToBarcodeScannerFragment(barcodeScannerArgs:
        BarcodeScannerArgs): NavDirections =
        ActionShortRecipeListFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    fun actionShortMealsFragmentToCreateRecipeFragment(createRecipeArgs: CreateRecipeArgs):
        NavDirections = ActionShortMealsFragmentToCreateRecipeFragment(createRecipeArgs)

    fun actionShortMealsFragmentToCustomizeRecipeFragment(args: CustomizeRecipeArgs):
        NavDirections = ActionShortMealsFragmentToCustomizeRecipeFragment(args)

    fun actionShortMealsFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs): NavDirections =
        ActionShortMealsFragmentToCustomizeFoodFragment(args)

    /**
     * Global actions are delegated to HomeDirections without added logic, so both the action id
     * and the argument keys for these requests come from that class.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * This forwards the SupportArgs value as is, and storing it in a Bundle is left to
     * HomeDirections.
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * This takes no argument, so HomeDirections alone decides what the returned request carries.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
