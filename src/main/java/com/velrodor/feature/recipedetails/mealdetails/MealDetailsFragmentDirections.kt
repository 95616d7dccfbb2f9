/*
 * Builds the navigation requests that leave the meal details screen, each pairing a
 * navigation-graph action id with a Bundle of arguments. Outside this class only the companion
 * functions are reachable. They wrap one typed argument object in a private NavDirections data
 * class, return an ActionOnlyNavDirections for the meal prep action, or delegate the global
 * actions to HomeDirections. The argument is packed into a Bundle only when getArguments is
 * called, and each call builds a fresh Bundle. The direction objects share no state; each holds
 * only its own immutable argument.
 */
package com.velrodor.feature.recipedetails.mealdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so every route is obtained through the
 * companion object below.
 */
class MealDetailsFragmentDirections private constructor() {
  /**
   * Being a data class gives equals and hashCode over the argument, so two requests built from
   * equal MoveOrCopyMealArgs compare equal.
   */
  private data class ActionMealDetailsFragmentToMoveOrCopyMealFragment(
    val moveOrCopyMealArgs: MoveOrCopyMealArgs
  ) : NavDirections {
    /**
     * This id must name an action declared on the meal details destination in the navigation
     * graph, or navigating with this object fails at runtime.
     */
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_moveOrCopyMealFragment

    /**
     * The argument type is not statically known to implement Parcelable or Serializable, so the
     * casts below would draw a warning that this annotation silences; the runtime checks guard
     * which cast actually runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A new Bundle per call keeps callers from sharing or mutating a previously returned
        // Bundle.
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable, never as Serializable.
        if (Parcelable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          // The key string must equal the argument name the destination reads back; renaming
          // either side alone leaves the destination without its argument.
          result.putParcelable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoveOrCopyMealArgs::class.java)) {
          // Enum classes are Serializable on the JVM, which is why enums are mentioned in the
          // message below; they take this branch.
          result.putSerializable("moveOrCopyMealArgs", this.moveOrCopyMealArgs as Serializable)
        } else {
          // The failure surfaces only when getArguments runs, not when the direction is
          // constructed, so a wrong argument type is found at navigation time.
          throw UnsupportedOperationException(MoveOrCopyMealArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For a Parcelable MoveOrCopyMealArgs the result holds exactly one entry, under the key
        // moveOrCopyMealArgs.
        return result
      }
  }

  /**
   * Same packing scheme as the move-or-copy route, with CreateLeftoversArgs stored under
   * createLeftoversArgs.
   */
  private data class ActionMealDetailsFragmentToCreateLeftoversFragment(
    val createLeftoversArgs: CreateLeftoversArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_createLeftoversFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type test is on the declared class, not on the runtime object, so the branch taken
        // is the same for every instance.
        if (Parcelable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
          result.putParcelable("createLeftoversArgs", this.createLeftoversArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateLeftoversArgs::class.java)) {
          result.putSerializable("createLeftoversArgs", this.createLeftoversArgs as Serializable)
        } else {
          throw UnsupportedOperationException(CreateLeftoversArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries RecipeDetailsArgs to the recipe details destination under the key recipeDetailsArgs.
   */
  private data class ActionMealDetailsFragmentToRecipeDetailsFragment(
    val recipeDetailsArgs: RecipeDetailsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_recipeDetailsFragment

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
   * Carries RecipeDetailsWebViewArgs under recipeDetailsWebViewArgs; the key is spelled the same
   * as the property name.
   */
  private data class ActionMealDetailsFragmentToRecipeDetailsWebViewFragment(
    val recipeDetailsWebViewArgs: RecipeDetailsWebViewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_recipeDetailsWebViewFragment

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
   * Carries ScaleRecipeYieldArgs under scaleRecipeYieldArgs to the scale yield destination.
   */
  private data class ActionMealDetailsFragmentToScaleRecipeYieldFragment(
    val scaleRecipeYieldArgs: ScaleRecipeYieldArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_scaleRecipeYieldFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
          result.putParcelable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScaleRecipeYieldArgs::class.java)) {
          result.putSerializable("scaleRecipeYieldArgs", this.scaleRecipeYieldArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ScaleRecipeYieldArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries ChangeServingSizeArgs under changeServingSizeArgs to the serving size destination.
   */
  private data class ActionMealDetailsFragmentToChangeServingSizeFragment(
    val changeServingSizeArgs: ChangeServingSizeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_changeServingSizeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
          result.putParcelable("changeServingSizeArgs", this.changeServingSizeArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeServingSizeArgs::class.java)) {
          result.putSerializable("changeServingSizeArgs", this.changeServingSizeArgs as
              Serializable)
        } else {
          throw UnsupportedOperationException(ChangeServingSizeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries RecipeNoteArgs under recipeNoteArgs to the recipe note destination.
   */
  private data class ActionMealDetailsFragmentToRecipeNoteFragment(
    val recipeNoteArgs: RecipeNoteArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_recipeNoteFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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

  /**
   * Carries AddReviewArgs under addReviewArgs to the add review destination.
   */
  private data class ActionMealDetailsFragmentToAddReviewFragment(
    val addReviewArgs: AddReviewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_addReviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
          result.putParcelable("addReviewArgs", this.addReviewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddReviewArgs::class.java)) {
          result.putSerializable("addReviewArgs", this.addReviewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(AddReviewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries RecipeReviewsArgs under recipeReviewsArgs to the reviews list destination.
   */
  private data class ActionMealDetailsFragmentToRecipeReviewsFragment(
    val recipeReviewsArgs: RecipeReviewsArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_recipeReviewsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
          result.putParcelable("recipeReviewsArgs", this.recipeReviewsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeReviewsArgs::class.java)) {
          result.putSerializable("recipeReviewsArgs", this.recipeReviewsArgs as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeReviewsArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The Bundle key here is the generic name args, so the customize recipe destination must read
   * its argument under args, not under a type-specific name.
   */
  private data class ActionMealDetailsFragmentToCustomizeRecipeFragment(
    val args: CustomizeRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_customizeRecipeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomizeRecipeArgs::class.java)) {
          // The key args is reused by three routes, which cannot clash because each route fills
          // its own Bundle.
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
   * Takes the same CustomizeRecipeArgs and the same key as the previous class but a different
   * action id, so the two routes differ only in the graph action they trigger.
   */
  private data class ActionMealDetailsFragmentToCustomizeRecipeFragment2(
    val args: CustomizeRecipeArgs
  ) : NavDirections {
    /**
     * The action id is the sole field that separates this route from the other customize recipe
     * route; the caller chooses which one to use.
     */
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_customizeRecipeFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries CustomizeFoodArgs under the generic key args to the customize food destination.
   */
  private data class ActionMealDetailsFragmentToCustomizeFoodFragment(
    val args: CustomizeFoodArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_customizeFoodFragment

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
   * Carries CreateRecipeArgs under createRecipeArgs to the create recipe destination.
   */
  private data class ActionMealDetailsFragmentToCreateRecipeFragment(
    val createRecipeArgs: CreateRecipeArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mealDetailsFragment_to_createRecipeFragment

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
   * These factories are the public entry points; their return type is NavDirections, so callers
   * never see the private classes.
   */
  companion object {
    /**
     * Returns the move-or-copy route; arguments are packed later, when getArguments is called.
     */
    fun actionMealDetailsFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs: MoveOrCopyMealArgs):
        NavDirections = ActionMealDetailsFragmentToMoveOrCopyMealFragment(moveOrCopyMealArgs)

    fun actionMealDetailsFragmentToCreateLeftoversFragment(createLeftoversArgs: CreateLeftoversArgs):
        NavDirections = ActionMealDetailsFragmentToCreateLeftoversFragment(createLeftoversArgs)

    /**
     * Each factory stores the argument as given; no validation is done here.
     */
    fun actionMealDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
        NavDirections = ActionMealDetailsFragmentToRecipeDetailsFragment(recipeDetailsArgs)

    fun actionMealDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs:
        RecipeDetailsWebViewArgs): NavDirections =
        ActionMealDetailsFragmentToRecipeDetailsWebViewFragment(recipeDetailsWebViewArgs)

    fun actionMealDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs:
        ScaleRecipeYieldArgs): NavDirections =
        ActionMealDetailsFragmentToScaleRecipeYieldFragment(scaleRecipeYieldArgs)

    fun actionMealDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs:
        ChangeServingSizeArgs): NavDirections =
        ActionMealDetailsFragmentToChangeServingSizeFragment(changeServingSizeArgs)

    fun actionMealDetailsFragmentToRecipeNoteFragment(recipeNoteArgs: RecipeNoteArgs):
        NavDirections = ActionMealDetailsFragmentToRecipeNoteFragment(recipeNoteArgs)

    /**
     * Takes no parameters, so an ActionOnlyNavDirections carrying only the action id suffices and
     * its arguments are empty.
     */
    fun actionMealDetailsFragmentToMealPrepFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mealDetailsFragment_to_mealPrepFragment)

    fun actionMealDetailsFragmentToAddReviewFragment(addReviewArgs: AddReviewArgs):
        NavDirections = ActionMealDetailsFragmentToAddReviewFragment(addReviewArgs)

    fun actionMealDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs: RecipeReviewsArgs):
        NavDirections = ActionMealDetailsFragmentToRecipeReviewsFragment(recipeReviewsArgs)

    fun actionMealDetailsFragmentToCustomizeRecipeFragment(args: CustomizeRecipeArgs):
        NavDirections = ActionMealDetailsFragmentToCustomizeRecipeFragment(args)

    /**
     * Use this factory rather than the one above only when the second customize recipe action in
     * the graph is wanted.
     */
    fun actionMealDetailsFragmentToCustomizeRecipeFragment2(args: CustomizeRecipeArgs):
        NavDirections = ActionMealDetailsFragmentToCustomizeRecipeFragment2(args)

    fun actionMealDetailsFragmentToCustomizeFoodFragment(args: CustomizeFoodArgs): NavDirections =
        ActionMealDetailsFragmentToCustomizeFoodFragment(args)

    fun actionMealDetailsFragmentToCreateRecipeFragment(createRecipeArgs: CreateRecipeArgs):
        NavDirections = ActionMealDetailsFragmentToCreateRecipeFragment(createRecipeArgs)

    /**
     * Global actions are delegated to HomeDirections, so their ids and argument packing are
     * defined there and shared by every screen that exposes them.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * Forwards SupportArgs unchanged to the matching HomeDirections factory.
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Forwards the AddStepSource unchanged to HomeDirections.
     */
    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Forwards with no arguments to the HomeDirections factory of the same name.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
