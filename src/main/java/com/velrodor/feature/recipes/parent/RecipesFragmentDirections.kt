/*
 * Builds the navigation requests that leave the recipes screen, each pairing a destination action
 * id with the arguments that screen expects. Callers use only the companion functions, and each
 * returns a plain NavDirections whose concrete class stays private. Routes that carry data wrap
 * one argument object in a private data class. That class's getArguments packs the object into a
 * Bundle under a fixed key, choosing Parcelable or Serializable storage by checking the argument's
 * class at run time. Routes without data use ActionOnlyNavDirections, and global routes forward to
 * HomeDirections.
 */
package com.velrodor.feature.recipes.parent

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
 * The private constructor means no instance is ever made; the class serves only as a namespace for
 * the nested route types and the companion functions.
 */
class RecipesFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal ShortMealsArgs are equal and hash alike, so
   * navigation requests can be compared by their contents.
   */
  private data class ActionRecipesFragmentToShortMealsFragment(
    val shortMealsArgs: ShortMealsArgs,
  ) : NavDirections {
    /**
     * The id must name an action leaving the recipes destination in the navigation graph; the
     * navigation controller resolves the target screen from it, not from this class.
     */
    override fun getActionId(): Int = R.id.action_recipesFragment_to_shortMealsFragment

    /**
     * The compiler cannot prove these casts succeed because the argument type is fixed. Each cast
     * sits behind an isAssignableFrom check on that same type, so the branch that runs is always
     * one where its cast holds.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A fresh Bundle is built on every call, so changing a returned bundle does not affect
        // later calls.
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable. For example, if ShortMealsArgs is Parcelable, the result holds one entry
        // with key "shortMealsArgs" whose value is the argument object.
        if (Parcelable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
          result.putParcelable("shortMealsArgs", this.shortMealsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShortMealsArgs::class.java)) {
          result.putSerializable("shortMealsArgs", this.shortMealsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ShortMealsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The bundle holds exactly one entry, and its key must match the name the destination
        // reads its argument from. Renaming the key here alone would leave that screen without its
        // data.
        return result
      }
  }

  /**
   * Same scheme as the short-meals route: one SearchMealsArgs stored under "searchMealsArgs" for
   * the search destination.
   */
  private data class ActionRecipesFragmentToSearchMealsFragment(
    val searchMealsArgs: SearchMealsArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_searchMealsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries one AddMealArgs under "addMealArgs"; the storage order and failure rule are the same
   * as in the routes above.
   */
  private data class ActionRecipesFragmentToAddMealFragment(
    val addMealArgs: AddMealArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_addMealFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries one RecipeDetailsArgs under "recipeDetailsArgs" to the recipe details destination.
   */
  private data class ActionRecipesFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_recipeDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries one BarcodeScannerArgs under "barcodeScannerArgs" to the scanner destination.
   */
  private data class ActionRecipesFragmentToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_barcodeScannerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Unlike the other routes, the argument is named plain "args", so the bundle key is "args"
   * rather than a name derived from the type; the destination must read that key.
   */
  private data class ActionRecipesFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_customizeFoodFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries one CreateRecipeArgs under "createRecipeArgs" to the recipe creation destination.
   */
  private data class ActionRecipesFragmentToCreateRecipeFragment(
    val createRecipeArgs: CreateRecipeArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_createRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries one RecipeDetailsWebViewArgs under "recipeDetailsWebViewArgs"; the wrapped lines below
   * are single statements.
   */
  private data class ActionRecipesFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_recipeDetailsWebViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
          result.putParcelable("recipeDetailsWebViewArgs", this.recipeDetailsWebViewArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsWebViewArgs::class.java)) {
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
   * Carries one AddOrEditGroupArgs under "addOrEditGroupArgs" to the group editing destination.
   */
  private data class ActionRecipesFragmentToAddOrEditGroupFragment(
    val addOrEditGroupArgs: AddOrEditGroupArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_addOrEditGroupFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Carries one GroupDetailArgs under "groupDetailArgs" to the group detail destination.
   */
  private data class ActionRecipesFragmentToGroupDetailFragment(
    val groupDetailArgs: GroupDetailArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipesFragment_to_groupDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
   * Each function here builds a new request object and navigates nowhere itself. The result must
   * be passed to a NavController, which runs the action from the recipes destination.
   */
  companion object {
    /**
     * The return type is NavDirections, not the private class, so callers depend only on the
     * interface and cannot construct these routes any other way.
     */
    fun actionRecipesFragmentToShortMealsFragment(shortMealsArgs: ShortMealsArgs): NavDirections =
        ActionRecipesFragmentToShortMealsFragment(shortMealsArgs)

    fun actionRecipesFragmentToSearchMealsFragment(searchMealsArgs: SearchMealsArgs): NavDirections
        = ActionRecipesFragmentToSearchMealsFragment(searchMealsArgs)

    fun actionRecipesFragmentToAddMealFragment(addMealArgs: AddMealArgs): NavDirections =
        ActionRecipesFragmentToAddMealFragment(addMealArgs)

    fun actionRecipesFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionRecipesFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    fun actionRecipesFragmentToBarcodeScannerFragment(barcodeScannerArgs: BarcodeScannerArgs):
        NavDirections = ActionRecipesFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    /**
     * The parameter name args flows straight into the private class and from there into the bundle
     * key.
     */
    fun actionRecipesFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs): NavDirections =
        ActionRecipesFragmentToCustomizeFoodFragment(args)

    fun actionRecipesFragmentToCreateRecipeFragment(createRecipeArgs: CreateRecipeArgs):
        NavDirections = ActionRecipesFragmentToCreateRecipeFragment(createRecipeArgs)

    fun actionRecipesFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionRecipesFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    /**
     * No data travels with this route; ActionOnlyNavDirections supplies an empty bundle, and only
     * the action id selects the destination.
     */
    fun actionRecipesFragmentToGetPromotionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipesFragment_to_getPromotionFragment)

    fun actionRecipesFragmentToAddOrEditGroupFragment(addOrEditGroupArgs: AddOrEditGroupArgs):
        NavDirections = ActionRecipesFragmentToAddOrEditGroupFragment(addOrEditGroupArgs)

    fun actionRecipesFragmentToGroupDetailFragment(groupDetailArgs: GroupDetailArgs):
        NavDirections = ActionRecipesFragmentToGroupDetailFragment(groupDetailArgs)

    /**
     * Like the promotion route, this one passes only an action id and an empty bundle.
     */
    fun actionRecipesFragmentToNotificationInboxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipesFragment_to_notificationInboxFragment)

    /**
     * Global actions do not belong to this screen. These functions forward to HomeDirections so
     * callers here reach every route through one class. plusPageIsVisible and openedFrom are
     * passed through unchanged, and the returned object is whatever HomeDirections builds.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
            openedFrom)

    /**
     * The SupportArgs value goes to HomeDirections as given; how it is packed into a bundle is
     * decided there.
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * The AddStepSource value is handed on as given, with no check or conversion in this class.
     */
    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * This route takes no parameters here, so any bundle it carries comes from HomeDirections.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
