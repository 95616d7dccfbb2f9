/*
 * Builds the navigation requests that leave the create-recipe screen, each as a NavDirections
 * object that carries one action id and, where the action takes one, a single argument. Each
 * private data class stores that argument and, in getArguments, copies it into a fresh Bundle
 * under a fixed key, checking at runtime whether the argument type is Parcelable or Serializable.
 * Callers cannot build these classes directly and get them only through the companion factories,
 * typed as NavDirections. The global actions are forwarded to HomeDirections, so their ids and
 * bundle keys are defined there.
 */
package com.velrodor.feature.create_meal.recipe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addingredient.model.AddIngredientArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs
import com.velrodor.feature.search_ingredients.model.SearchIngredientsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only usable part of this class.
 */
class CreateRecipeFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal sources compare equal and hash alike.
   */
  private data class ActionCreateRecipeFragmentToAddStepFragment(
    val source: AddStepSource
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createRecipeFragment_to_addStepFragment

    /**
     * The annotation silences compiler warnings on the casts below, which run only on the branch
     * whose runtime type check passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable; the key "source" is the name the destination must read it back under.
        if (Parcelable::class.java.isAssignableFrom(AddStepSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddStepSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          // The error appears when getArguments is called, not when the direction is built, so a
          // bad argument type surfaces only once navigation asks for the bundle.
          throw UnsupportedOperationException(AddStepSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the add-step direction, with the key "saveFoodOrRecipeArgs".
   */
  private data class ActionCreateRecipeFragmentToSaveFoodOrRecipeFragment(
    val saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createRecipeFragment_to_saveFoodOrRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Each call of getArguments builds a new Bundle, so changes to a returned bundle do not
        // affect later calls.
        if (Parcelable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
          result.putParcelable("saveFoodOrRecipeArgs",
              this.saveFoodOrRecipeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SaveFoodOrRecipeArgs::class.java)) {
          result.putSerializable("saveFoodOrRecipeArgs",
              this.saveFoodOrRecipeArgs as Serializable)
        } else {
          throw UnsupportedOperationException(SaveFoodOrRecipeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern again, with the argument under the key "searchIngredientsArgs".
   */
  private data class ActionCreateRecipeFragmentToSearchIngredientsFragment(
    val searchIngredientsArgs: SearchIngredientsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createRecipeFragment_to_searchIngredientsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
          result.putParcelable("searchIngredientsArgs",
              this.searchIngredientsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchIngredientsArgs::class.java)) {
          result.putSerializable("searchIngredientsArgs",
              this.searchIngredientsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(SearchIngredientsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Here the key is the generic "args", so the destination must read "args" rather than a
   * type-specific name.
   */
  private data class ActionCreateRecipeFragmentToAddIngredientFragment(
    val args: AddIngredientArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createRecipeFragment_to_addIngredientFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddIngredientArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(AddIngredientArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each local factory just wraps its argument in the matching private class; nothing is checked
   * until getArguments runs.
   */
  companion object {
    public fun actionCreateRecipeFragmentToAddStepFragment(source: AddStepSource): NavDirections =
        ActionCreateRecipeFragmentToAddStepFragment(source)

    public
        fun actionCreateRecipeFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs: SaveFoodOrRecipeArgs):
        NavDirections = ActionCreateRecipeFragmentToSaveFoodOrRecipeFragment(saveFoodOrRecipeArgs)

    public
        fun actionCreateRecipeFragmentToSearchIngredientsFragment(searchIngredientsArgs: SearchIngredientsArgs):
        NavDirections =
        ActionCreateRecipeFragmentToSearchIngredientsFragment(searchIngredientsArgs)

    public
        fun actionCreateRecipeFragmentToAddIngredientFragment(args: AddIngredientArgs):
        NavDirections = ActionCreateRecipeFragmentToAddIngredientFragment(args)

    /**
     * Both values go straight through to HomeDirections, which decides the action id and how they
     * are stored.
     */
    public
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections =
        HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Unlike actionCreateRecipeFragmentToAddStepFragment, this route uses the global action id
     * from HomeDirections, though both take the same AddStepSource.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Takes no arguments, so the direction HomeDirections returns carries only its action id.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
