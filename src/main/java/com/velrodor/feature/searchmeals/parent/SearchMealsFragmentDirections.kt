/*
 * Builds navigation requests that leave the search meals screen, each pairing one navigation
 * action id with the argument that destination reads. The constructors are private, so callers get
 * requests only through the companion factories. The argument is packed into a Bundle only when
 * getArguments is called, not when the request is created. Being data classes, two requests with
 * equal arguments compare equal. The global actions here create no type of their own and hand off
 * to HomeDirections.
 */
package com.velrodor.feature.searchmeals.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so only its companion functions
 * are used.
 */
class SearchMealsFragmentDirections private constructor() {
  /**
   * Navigation request to recipe details that carries a single RecipeDetailsArgs value.
   */
  private data class ActionSearchMealsFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchMealsFragment_to_recipeDetailsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime object, so every call takes
        // the same branch, and Parcelable is chosen if the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
          // The key "recipeDetailsArgs" must match the name the destination reads, or it will find
          // no argument.
          result.putParcelable("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
          result.putSerializable("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
        } else {
          // Reached only when the type is neither Parcelable nor Serializable, and Kotlin enums
          // never get here because they are Serializable. The failure happens when the Bundle is
          // built, not when the request is created.
          throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Navigation request to the add meal screen, stored under the key "addMealArgs".
   */
  private data class ActionSearchMealsFragmentToAddMealFragment(
    val addMealArgs: AddMealArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchMealsFragment_to_addMealFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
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
   * Navigation request to the web view form of recipe details, using the same Parcelable or
   * Serializable choice as the others.
   */
  private data class
      ActionSearchMealsFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchMealsFragment_to_recipeDetailsWebViewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putSerializable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Navigation request to the barcode scanner, which the view model builds when the barcode icon
   * is clicked.
   */
  private data class ActionSearchMealsFragmentToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchMealsFragment_to_barcodeScannerFragment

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
   * Unlike its neighbours, this argument is stored under the plain key "args", so the customize
   * food screen must read it by that name.
   */
  private data class ActionSearchMealsFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchMealsFragment_to_customizeFoodFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
          // The key here is "args", not the type name, so renaming this property changes the key
          // the destination must use.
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
     * Each factory returns the NavDirections interface and keeps the concrete private class
     * hidden.
     */
    public fun actionSearchMealsFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionSearchMealsFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    public fun actionSearchMealsFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
        ActionSearchMealsFragmentToAddMealFragment(addMealArgs)

    public fun
        actionSearchMealsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs):
        NavDirections =
        ActionSearchMealsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    public fun actionSearchMealsFragmentToBarcodeScannerFragment(barcodeScannerArgs: BarcodeScannerArgs):
        NavDirections = ActionSearchMealsFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    public fun actionSearchMealsFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs):
        NavDirections = ActionSearchMealsFragmentToCustomizeFoodFragment(args)

    /**
     * Global actions pass their parameters straight to HomeDirections, which builds the action id
     * and Bundle, so any change to them is made there.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no arguments, so this request carries only its action id.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
