/*
 * Builds the navigation requests that lead away from the recipe-choosing screen, each as a
 * NavDirections value pairing an action resource id with a Bundle of arguments. Callers get these
 * only through the companion's factory functions, which hide the concrete classes behind the
 * NavDirections interface. Each action that carries a payload is a private data class holding one
 * argument object. When the navigation library asks for its arguments, the object is written into
 * a fresh Bundle under a fixed string key, as a Parcelable or a Serializable depending on its
 * declared type. Actions without a payload use ActionOnlyNavDirections, and the global actions are
 * forwarded to HomeDirections.
 */
package com.velrodor.feature.chooserecipe.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, so no instance of
 * this outer class is ever created.
 */
class ChooseRecipeFragmentDirections private constructor() {
  /**
   * Holds the single argument for the search-meals action. As a data class, two instances with
   * equal arguments compare equal and hash alike.
   */
  private data class ActionChooseRecipeFragmentToSearchMealsFragment(
    public val searchMealsArgs: SearchMealsArgs
  ) : NavDirections {
    /**
     * The id names an action in the navigation resources, so the destination it leads to is
     * decided there and not in this class.
     */
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_searchMealsFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so changes a caller makes to one returned bundle do
        // not reach later calls.
        val result = Bundle()
        // The test is on the declared class SearchMealsArgs, not on the runtime object, so the
        // chosen branch is the same for every instance. Parcelable is tried first, so a type that
        // implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
          // For example, if SearchMealsArgs is Parcelable, the result holds exactly one entry,
          // "searchMealsArgs" mapped to this object. Renaming the key moves the value to a
          // different slot in the bundle.
          result.putParcelable("searchMealsArgs", this.searchMealsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchMealsArgs::class.java)) {
          // Reached only when the type is Serializable but not Parcelable. Enum classes fall here
          // because every enum extends java.lang.Enum, which implements Serializable; that is why
          // the message below lists enums without a separate check.
          result.putSerializable("searchMealsArgs", this.searchMealsArgs as Serializable)
        } else {
          // The failure surfaces when the arguments are requested, not when the factory function
          // builds the direction object.
          throw UnsupportedOperationException(SearchMealsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The bundle is returned with one entry whenever no exception was thrown.
        return result
      }
  }

  /**
   * Same single-argument pattern as the search action, with the recipe-creation arguments stored
   * under the key "createRecipeArgs".
   */
  private data class ActionChooseRecipeFragmentToCreateRecipeFragment(
    public val createRecipeArgs: CreateRecipeArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_createRecipeFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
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
   * Carries the recipe-details arguments, stored under "recipeDetailsArgs". This key differs from
   * the one the web-view details action uses further down.
   */
  private data class ActionChooseRecipeFragmentToRecipeDetailsFragment(
    public val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_recipeDetailsFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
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
   * Unlike the other argument actions, both the field and its bundle key use the generic name
   * "args" rather than a name derived from the argument type.
   */
  private data class ActionChooseRecipeFragmentToCustomizeFoodFragment(
    public val args: CustomizeFoodArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_customizeFoodFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeFoodArgs::class.java)) {
          // The key written here is "args", so anything that reads this bundle must look up that
          // exact string.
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
   * Carries the short-meals arguments under the key "shortMealsArgs", following the same
   * Parcelable-then-Serializable order.
   */
  private data class ActionChooseRecipeFragmentToShortMealsFragment(
    public val shortMealsArgs: ShortMealsArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_shortMealsFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
          result.putParcelable("shortMealsArgs", this.shortMealsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
          result.putSerializable("shortMealsArgs", this.shortMealsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the web-view details arguments under "recipeDetailsWebViewArgs", a key separate from
   * the plain recipe-details action.
   */
  private data class ActionChooseRecipeFragmentToRecipeDetailsWebViewFragment(
    public val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_chooseRecipeFragment_to_recipeDetailsWebViewFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java))
            {
          result.putSerializable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Serializable)
        } else {
          throw UnsupportedOperationException(RecipeDetailsWebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the barcode-scanner arguments under "barcodeScannerArgs".
   */
  private data class ActionChooseRecipeFragmentToBarcodeScannerFragment(
    public val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_barcodeScannerFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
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
   * Carries the add-meal arguments under "addMealArgs".
   */
  private data class ActionChooseRecipeFragmentToAddMealFragment(
    public val addMealArgs: AddMealArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_addMealFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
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
   * Carries the group add-or-edit arguments under "addOrEditGroupArgs".
   */
  private data class ActionChooseRecipeFragmentToAddOrEditGroupFragment(
    public val addOrEditGroupArgs: AddOrEditGroupArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_addOrEditGroupFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putParcelable("addOrEditGroupArgs", this.addOrEditGroupArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddOrEditGroupArgs::class.java)) {
          result.putSerializable("addOrEditGroupArgs", this.addOrEditGroupArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddOrEditGroupArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the group-detail arguments under "groupDetailArgs", built in the same way as the group
   * add-or-edit action above.
   */
  private data class ActionChooseRecipeFragmentToGroupDetailFragment(
    public val groupDetailArgs: GroupDetailArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_chooseRecipeFragment_to_groupDetailFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
          result.putParcelable("groupDetailArgs", this.groupDetailArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupDetailArgs::class.java)) {
          result.putSerializable("groupDetailArgs", this.groupDetailArgs as Serializable)
        } else {
          throw UnsupportedOperationException(GroupDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Every public entry point is here. Each factory returns the NavDirections interface, so callers
   * can pass the result to navigation but cannot reach the private classes or their argument
   * fields.
   */
  public companion object {
    /**
     * Wraps the given argument as it is. The serialization check runs only later, when
     * getArguments is called, so an unsupported type is not rejected at this point.
     */
    public fun actionChooseRecipeFragmentToSearchMealsFragment(searchMealsArgs: SearchMealsArgs):
        NavDirections = ActionChooseRecipeFragmentToSearchMealsFragment(searchMealsArgs)

    public fun actionChooseRecipeFragmentToCreateRecipeFragment(createRecipeArgs: CreateRecipeArgs):
        NavDirections = ActionChooseRecipeFragmentToCreateRecipeFragment(createRecipeArgs)

    public fun actionChooseRecipeFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionChooseRecipeFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    /**
     * The parameter is named "args", matching the field and bundle key of the customize-food
     * action.
     */
    public fun actionChooseRecipeFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs):
        NavDirections = ActionChooseRecipeFragmentToCustomizeFoodFragment(args)

    public fun actionChooseRecipeFragmentToShortMealsFragment(shortMealsArgs: ShortMealsArgs):
        NavDirections = ActionChooseRecipeFragmentToShortMealsFragment(shortMealsArgs)

    public fun actionChooseRecipeFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionChooseRecipeFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    public fun actionChooseRecipeFragmentToBarcodeScannerFragment(barcodeScannerArgs:
        BarcodeScannerArgs): NavDirections =
        ActionChooseRecipeFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    public fun actionChooseRecipeFragmentToAddMealFragment(addMealArgs: AddMealArgs):
        NavDirections = ActionChooseRecipeFragmentToAddMealFragment(addMealArgs)

    /**
     * Needs no data class because this action carries no arguments. ActionOnlyNavDirections
     * supplies the action id and an empty bundle.
     */
    public fun actionChooseRecipeFragmentToGetPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseRecipeFragment_to_getPromotionFragment)

    public fun actionChooseRecipeFragmentToAddOrEditGroupFragment(addOrEditGroupArgs:
        AddOrEditGroupArgs): NavDirections =
        ActionChooseRecipeFragmentToAddOrEditGroupFragment(addOrEditGroupArgs)

    public fun actionChooseRecipeFragmentToGroupDetailFragment(groupDetailArgs: GroupDetailArgs):
        NavDirections = ActionChooseRecipeFragmentToGroupDetailFragment(groupDetailArgs)

    /**
     * Global actions are defined once for the wider graph. This function only forwards its two
     * parameters and returns whatever HomeDirections builds for them, so it behaves the same as
     * calling HomeDirections directly.
     */
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections =
        HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    /**
     * Forwards the support arguments unchanged to the matching global action.
     */
    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Forwards the add-step source unchanged to the matching global action.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no parameters and returns the global notification-permissions action built by
     * HomeDirections.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
